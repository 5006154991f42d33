/*
 * Presenter contract for an admin sharing Bluetooth keys with an AdminShareBluetoothKeyRequest,
 * plus release for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.AdminShareBluetoothKeyRequest;

public interface ShareGateBanKeyPresenter {
  void release();
  void shareBlueKeysAction(AdminShareBluetoothKeyRequest request);
}
