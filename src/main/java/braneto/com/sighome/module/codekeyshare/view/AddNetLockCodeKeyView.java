/*
 * Callback contract for adding a network lock code key: the simple result, or an error text.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 添加网络锁密码钥匙
 */
public interface AddNetLockCodeKeyView {
    void notifyAddNetLockCodeKey(SimpleResult result);

    void addNetLockErrorMsg(String msg);
}
