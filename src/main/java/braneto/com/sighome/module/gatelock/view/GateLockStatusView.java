/*
 * Callback contract a screen implements to receive a gate-lock status result or an error message
 * text.
 */
package braneto.com.sighome.module.gatelock.view;

import braneto.com.sighome.http.model.entity.result.GateLockStatusResult;

public interface GateLockStatusView {
    public void notifyLockStatus(GateLockStatusResult gateLockStatusResult);

    public void showErrorMsg(String msg);
}
