/*
 * Callback contract for deleting a network lock code key: the simple result, or an error text.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 删除网络锁密码钥匙
 */
public interface DeleteNetLockCodeKeyView {
    void notifyDeleteNetLockCodeKey(SimpleResult result);

    void showErrorMsg(String msg);
}
