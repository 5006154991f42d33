/*
 * Presenter contract: notifyCodeSuccessAction sends a NotifyCodeSuccessRequest reporting that a
 * code change succeeded, and release() ends the presenter's use.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.NotifyCodeSuccessRequest;

/**
 * 通知服务器密码变更成功
 */

public interface NotifyCodeSuccessPresent {

    void notifyCodeSuccessAction(NotifyCodeSuccessRequest request);

    void release();
}
