/*
 * Presenter contract that sends an InitNBLockRequest, plus a release call.
 */
package braneto.com.sighome.module.bind.presenter;

import braneto.com.sighome.http.model.entity.request.InitNBLockRequest;

public interface InitNBLockPresent {

    void initNBLockAction(InitNBLockRequest request);

    void release();
}
