/*
 * Callback contract for a one-time code request: the result, or an error message.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 一次性密码
 */
public interface OnceCodeView {
    void notifyOnceCode(SimpleResult result);

    void showError(String msg);
}
