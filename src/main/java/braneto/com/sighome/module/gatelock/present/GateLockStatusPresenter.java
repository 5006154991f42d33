/*
 * Contract for sending a lock status query and for later clearing the presenter's references.
 */
package braneto.com.sighome.module.gatelock.present;

import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;

public interface GateLockStatusPresenter {
    void getLockStatusAction(GateLockStatusRequest request);

    //内存泄漏
    void release();
}
