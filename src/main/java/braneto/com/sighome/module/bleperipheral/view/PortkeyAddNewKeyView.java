/*
 * notifyportkeyAddNewKey takes the SimpleResult, and showErrorMsg takes user-facing error text.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface PortkeyAddNewKeyView {
    void notifyportkeyAddNewKey(SimpleResult addNewKeyResult);
    void showErrorMsg(String msg);
}
