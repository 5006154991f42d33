/*
 * Contract for sending a lock mode request, then releasing references once the caller no longer
 * needs results.
 */
package braneto.com.sighome.module.gatelock.present;

import braneto.com.sighome.http.model.entity.request.LockModeRequest;

public interface LockModePresenter {
    /**
     * 门锁工作模式
     * @param request
     */
    void lockModeAction(LockModeRequest request);

    //清除引用，避免内存泄漏
    void release();
}
