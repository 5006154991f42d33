/*
 * Receives a DeviceRomoteUpStatusResult, or an error message string through showErrmsg.
 */
package braneto.com.sighome.module.gateway.view;

import braneto.com.sighome.http.model.entity.result.DeviceRomoteUpStatusResult;

public interface RemoteUpStatusView {
    void showErrmsg(String err);
    void notifyRemoteUpStatus(DeviceRomoteUpStatusResult result);
}
