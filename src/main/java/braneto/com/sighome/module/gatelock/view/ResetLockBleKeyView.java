/*
 * Callback contract a screen implements to receive a lock BLE key reset result or an error
 * message.
 */
package braneto.com.sighome.module.gatelock.view;

import braneto.com.sighome.http.model.entity.result.ResetLockBleKeyResult;

public interface ResetLockBleKeyView {

    public void notifyResetLockBleKey(ResetLockBleKeyResult resetLockBleKeyResult);

    public void showErrorMsg(String msg);
}
