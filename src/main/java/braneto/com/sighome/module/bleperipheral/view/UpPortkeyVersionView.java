/*
 * Success goes to upCheckPortkeyVersion. Errors arrive as localized text from
 * UpPortkeyVersionPresentImpl.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface UpPortkeyVersionView {
    void upCheckPortkeyVersion(SimpleResult simpleResult);
    void showErrorMsg(String msg);
}
