/*
 * Implemented by the screen ResetPassPresenterImpl drives, called only from that presenter's
 * Handler.
 */
package braneto.com.sighome.module.login.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface ResetPassView
{
    void resetPassSuccess(SimpleResult result);

    void showErrorMsg(String error);
}
