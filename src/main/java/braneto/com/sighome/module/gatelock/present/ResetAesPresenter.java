/*
 * Contract for sending a ResetAesRequest through resetNetLockAESAction, with a release step for
 * cleanup.
 */
package braneto.com.sighome.module.gatelock.present;

import braneto.com.sighome.http.model.entity.request.ResetAesRequest;

public interface ResetAesPresenter {
    void resetNetLockAESAction(ResetAesRequest request);

    void release();//内存泄漏
}
