/*
 * Callbacks for several device operations: setting the device, resetting a key, notifying the
 * server after a reset, and automatic opening. Errors from any of them arrive through one message
 * method.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface GatebanView {
    void notifySetDevice(SimpleResult result);

    void notifyResetBlekey(ResetBluKeyResult result);

    void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result);

    void notifyAutoOpen(SimpleResult result);

    void showErrorMsg(String msg);

}
