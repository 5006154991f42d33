/*
 * PortkeySetNamePresentImpl delivers the rename SimpleResult or an error here, on the main thread.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface PortkeySetNameView {
    void notifyPortkeySetName(SimpleResult simpleResult);
    void showErrorMsg(String msg);
}
