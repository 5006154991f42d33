/*
 * Presenter contract for deleting a NetLock code: deleteNetLockCodeKeyAction takes a
 * DeleteNetLockCodeRequest, and release() ends the presenter's use afterwards.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.DeleteNetLockCodeRequest;

/**
 * 删除网关锁密码
 */

public interface DeleteNetLockCodeKeyPresent {

    void deleteNetLockCodeKeyAction(DeleteNetLockCodeRequest request);

    void release();
}
