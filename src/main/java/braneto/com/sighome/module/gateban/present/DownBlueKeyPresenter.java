/*
 * Presenter contract for downloading Bluetooth keys with a DownBluetoothKeysRequest, plus release
 * for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;

public interface DownBlueKeyPresenter {
  void downBluetoothKeysAction(DownBluetoothKeysRequest request);
  void release();
}
