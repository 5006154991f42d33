/*
 * Implemented by a screen to receive the PortkeyBlackUp SimpleResult or an error string.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface PortkeyBlackUpView {
    void notifyPortkeyBlackUp(SimpleResult simpleResult);
    void showErrorMsg(String msg);
}
