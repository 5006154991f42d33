/*
 * Callback contract for reporting that a code was set: the simple result, or an error text.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 通知密码设置成功
 */
public interface NotifyCodeSuccessView {
    void notifyNotifyCodeSuccessCodeKey(SimpleResult result);

    void showErrorMsg(String msg);
}
