/*
 * Receives a CheckPortkeyVersionResult on success, or an error message that is ready to display.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.CheckPortkeyVersionResult;

public interface CheckPortkeyVersionView {
    void notifyCheckPortkeyVersion(CheckPortkeyVersionResult versionResult);
    void showErrorMsg(String msg);
}
