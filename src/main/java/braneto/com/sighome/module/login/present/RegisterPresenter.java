/*
 * Contract for the registration flow: requesting a verification code, checking it, and registering
 * the user.
 */
package braneto.com.sighome.module.login.present;

import braneto.com.sighome.http.model.entity.request.RegisterUserRequest;
import braneto.com.sighome.http.model.entity.request.ValidateVerCodeRequest;

/**
 * 注册
 */
public interface RegisterPresenter {
    void validateVerCodeRequest(ValidateVerCodeRequest validate);

    void registerUser(RegisterUserRequest registerUserRequest);

    void verCodeRequest(String phone);

}
