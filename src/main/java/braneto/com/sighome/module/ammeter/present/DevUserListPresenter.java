/*
 * Declares fetching the sub-user list through one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.DevUserListRequest;

/**
 * 获取子用户列表
 */
public interface DevUserListPresenter {
    void devUserListGet(DevUserListRequest listRequest);

    void release();
}
