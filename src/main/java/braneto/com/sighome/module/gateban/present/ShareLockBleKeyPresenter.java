/*
 * Presenter contract for sharing a lock BLE key with a ShareLockBleKeyRequest, plus release for
 * teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.ShareLockBleKeyRequest;

public interface ShareLockBleKeyPresenter {
  void release();
  void shareLockBleKeyAction(ShareLockBleKeyRequest request);
}
