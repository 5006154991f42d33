/*
 * PortkeyDeletePresentImpl calls these on the main thread while the view is attached.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface PortkeyDeleteView {
    void notifyportkeyDelete(SimpleResult simpleResult);
    void showErrorMsg(String msg);
}
