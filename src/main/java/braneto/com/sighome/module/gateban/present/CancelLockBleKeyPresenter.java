/*
 * Presenter contract for cancelling a lock BLE key with a CancelLockBleKeyRequest, plus release
 * for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.CancelLockBleKeyRequest;

public interface CancelLockBleKeyPresenter {
  void cancelLockBleKeyAction(CancelLockBleKeyRequest request);

  void release();
}
