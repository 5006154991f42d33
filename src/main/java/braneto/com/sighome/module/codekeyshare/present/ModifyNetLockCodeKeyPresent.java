/*
 * Presenter contract for changing a NetLock code key: modifyNetLockCodeKeyAction takes its
 * request, and release() ends the presenter's use afterwards.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.ModifyNetLockCodeKeyRequest;

/**
 * 修改网关锁sigle循环密码
 */

public interface ModifyNetLockCodeKeyPresent {

    void modifyNetLockCodeKeyAction(ModifyNetLockCodeKeyRequest request);

    void release();
}
