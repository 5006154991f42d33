/*
 * Callback pair: notifyCheckPortkeyBlack receives the SimpleResult, and showErrorMsg receives text
 * that is ready to display.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface CheckPortkeyBlackView {
    void  notifyCheckPortkeyBlack(SimpleResult simpleResult);
    void showErrorMsg(String msg);
}
