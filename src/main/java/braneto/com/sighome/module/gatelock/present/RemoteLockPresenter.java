/*
 * Contract for sending a remote lock command and afterwards clearing the presenter's references.
 */
package braneto.com.sighome.module.gatelock.present;

import braneto.com.sighome.http.model.entity.request.RemoteLockRequest;

public interface RemoteLockPresenter {
    void remoteLockAction(RemoteLockRequest request);

    //内存泄漏
    void release();
}
