/*
 * Contract for fetching the server address list and detaching the view.
 */
package braneto.com.sighome.module.login.present;

import braneto.com.sighome.http.model.entity.request.AddressListRequest;

/**
 * 服务器地址列表
 */
public interface AddressListPresent {
    void addressListAction(AddressListRequest addressListRequest);
    void release();
}
