/*
 * Callbacks through which a screen receives the BLE saving-mode query result or an error message.
 */
package braneto.com.sighome.module.savingmode.view;

import braneto.com.sighome.http.model.entity.result.QueryBLESavingResult;

public interface QueryBLESavingView {

    void showErrorMsg(String msg);

    void notifyBLESavingREsult(QueryBLESavingResult result);

}
