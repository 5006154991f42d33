/*
 * Callback contract for modifying a network lock code key: the simple result, or an error text.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 修改网络锁密码钥匙
 */
public interface ModifyNetLockCodeKeyView {
    void notifyModifyNetLockCodeKey(SimpleResult result);

    void showErrorMsg(String msg);
}
