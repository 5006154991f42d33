/*
 * Presenter contract with four request actions, each taking its own request type: resetting a key
 * (ResetBlurtoothKeyRequest), sending the reset-done notice, setting device info and setting
 * auto-open. It also has release for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.AutoOpenSetRequest;
import braneto.com.sighome.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.http.model.entity.request.ResetedBluKeyNotifyRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;

public interface GatebanPresenter {
  void resetBluKeyAction(ResetBlurtoothKeyRequest request);
  void resetedBluKeyNotifyAction(ResetedBluKeyNotifyRequest request);
  void setDeviceInfoAction(SetDeviceInfoRequest request);
  void autoOpenSetAction(AutoOpenSetRequest request);
  void release();
}
