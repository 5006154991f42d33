/*
 * Callbacks through which a screen receives the network-lock saving-mode result or an error
 * message.
 */
package braneto.com.sighome.module.savingmode.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface NetLockSavingModeView {

    void showErrorMsg(String msg);

    void notifyNetLockSavingMode(SimpleResult result);

}
