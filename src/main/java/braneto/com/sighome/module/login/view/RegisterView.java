/*
 * Implemented by the screen RegisterPresenterImpl drives, which calls verCodeSuccess and
 * resetVerCode directly and the other three through its Handler.
 */
package braneto.com.sighome.module.login.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.VerCodeResult;

public interface RegisterView
{
    void verCodeSuccess(VerCodeResult result);

    void resetVerCode();

    void validateSuccess(SimpleResult result);

    void registerSuccess(SimpleResult result);

    void showErrorMsg(String error);
}
