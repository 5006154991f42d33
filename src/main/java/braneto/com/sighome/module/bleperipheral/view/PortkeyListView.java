/*
 * PortkeyListPresentImpl calls these on the main thread until release is called.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.PortkeyListResult;

public interface PortkeyListView {
    void notifyPortkeyList(PortkeyListResult portkeyListResult);
    void showErrorMsg(String msg);
}
