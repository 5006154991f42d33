/*
 * Presenter contract that requests lock details using a GateLockStatusRequest, plus release.
 */
package braneto.com.sighome.module.bind.presenter;

import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;

public interface WSLockDetailsPresenter {
    void getWSLockDetail(GateLockStatusRequest request);

    void release();
}
