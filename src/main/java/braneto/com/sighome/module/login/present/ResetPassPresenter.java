/*
 * Contract for sending a password reset request.
 */
package braneto.com.sighome.module.login.present;

import braneto.com.sighome.http.model.entity.request.ResetPassRequest;

/**
 * 重置密码
 */
public interface ResetPassPresenter {
    void resetPasswd(ResetPassRequest resetPassRequest);
}
