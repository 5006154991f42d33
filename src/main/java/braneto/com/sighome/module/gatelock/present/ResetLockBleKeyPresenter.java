/*
 * Contract for sending a ResetLockBleKeyRequest, with a release step meant to drop references
 * afterwards.
 */
package braneto.com.sighome.module.gatelock.present;

import braneto.com.sighome.http.model.entity.request.ResetLockBleKeyRequest;

public interface ResetLockBleKeyPresenter {
    void resetLockBleKeyAction(ResetLockBleKeyRequest request);

    void release();//内存泄漏
}
