/*
 * Declares cancelling a sub-user through one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.DevUserCancelRequest;

/**
 * 取消子用户
 */
public interface DevUserCancelPresenter {
    void devUserCancelGet(DevUserCancelRequest cancelRequest);
    void release();

}
