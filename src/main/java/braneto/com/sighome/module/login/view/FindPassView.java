/*
 * Callbacks a presenter uses to report verification code sending, resetting, validation and error
 * text to a screen.
 */
package braneto.com.sighome.module.login.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.VerCodeResult;

public interface FindPassView
{
    void verCodeSuccess(VerCodeResult result);

    void resetVerCode();

    void validateSuccess(SimpleResult result);

    void showErrorMsg(String msg);
}
