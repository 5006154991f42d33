/*
 * Contract for account actions: checking the password, setting the user name and cancellation,
 * each taking its own request type, plus release.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.CancellationRequest;
import braneto.com.sighome.http.model.entity.request.SetUsernameRequest;
import braneto.com.sighome.http.model.entity.request.ValitePasswdRequest;

public interface UserPresenter {
    void validatePass(ValitePasswdRequest request);

    void setUserName(SetUsernameRequest request);

    void cancellation(CancellationRequest request);

    void release();
}
