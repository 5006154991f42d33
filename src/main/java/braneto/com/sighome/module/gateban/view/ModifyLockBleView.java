/*
 * Callback pair for modifying a lock: the server result, or an error message.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface ModifyLockBleView {
    void notifymodifyLockBle(SimpleResult result);

    void showErrorMsg(String msg);
}
