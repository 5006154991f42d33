/*
 * Contract for sending a login request and detaching the view.
 */
package braneto.com.sighome.module.login.present;

import braneto.com.sighome.http.model.entity.request.LoginRequest;

/**
 * 登录
 */
public interface LoginPresenter {
    void loginAction(LoginRequest loginRequest, boolean checkNetWork);

    void release();
}
