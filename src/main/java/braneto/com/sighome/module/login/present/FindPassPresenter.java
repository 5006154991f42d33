/*
 * Contract for requesting and checking a verification code when recovering a password.
 */
package braneto.com.sighome.module.login.present;

import braneto.com.sighome.http.model.entity.request.ValidateVerCodeRequest;

/**
 * 找回密码
 */
public interface FindPassPresenter {
    void verCodeRequest(String phone);

    void validateVerCodeRequest(ValidateVerCodeRequest validateVerCodeRequest);
}
