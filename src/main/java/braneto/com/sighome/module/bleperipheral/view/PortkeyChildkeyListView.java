/*
 * Delivers a PortkeyChildkeyListResult on success, or a display-ready message on failure.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.PortkeyChildkeyListResult;

public interface PortkeyChildkeyListView {
    void notifyPortkeyChildkeyList(PortkeyChildkeyListResult childkeyResult);
    void showErrorMsg(String msg);
}
