/*
 * Callback pair for sharing a lock key: the server result, or an error message.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface ShareLockBleKeyView {
    void notifyShareLockBleKeys(SimpleResult result);

    void showErrorMsg(String msg);
}
