/*
 * Callback contract a screen implements to receive a lock-mode result or an error message.
 */
package braneto.com.sighome.module.gatelock.view;

import braneto.com.sighome.http.model.entity.result.LockModeResult;

public interface LockModeView {

    public void notifyLockMode(LockModeResult modeResult);

    public void showErrorMsg(String msg);

}
