/*
 * Receives a login result on success or an error message text otherwise.
 */
package braneto.com.sighome.module.login.view;

import braneto.com.sighome.http.model.entity.result.LoginResult;

/**
 * 登录回调接口
 */
public interface LoginView
{
    void loginSuccess(LoginResult result);

    void showErrorMsg(String error);
}
