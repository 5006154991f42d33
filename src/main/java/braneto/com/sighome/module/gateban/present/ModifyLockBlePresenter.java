/*
 * Presenter contract for modifying a lock BLE key with a ModifyLockBleKeyRequest, plus release for
 * teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.ModifyLockBleKeyRequest;

public interface ModifyLockBlePresenter {
  void modifyLockBleAction(ModifyLockBleKeyRequest request);
  void release();
}
