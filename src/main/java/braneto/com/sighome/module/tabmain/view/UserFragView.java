/*
 * UserPresenterImpl reports its three calls here. Set-name and cancellation both return
 * SimpleResult, while every failure goes to showErrorMsg.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.ValidePassResult;

public interface UserFragView {

    void notifySetUserName(SimpleResult setUsernameResult);

    void notifyValidatePasswd(ValidePassResult validatePasswResult);

    void showErrorMsg(String msg);

    void cancellation(SimpleResult cancellationResult);

}
