/*
 * Presenter contract for the NetLock add request: addNetLockCodeKeyAction submits an
 * AddNetLockCodeKeyRequest, and release() ends the presenter's use afterwards.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.AddNetLockCodeKeyRequest;

/**
 * 新增网关锁sigle循环密码
 */

public interface AddNetLockCodeKeyPresent {

    void addNetLockCodeKeyAction(AddNetLockCodeKeyRequest request);

    void release();
}
