/*
 * Callback contract for deleting a code key: the simple result, or an error message.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 删除密码钥匙
 */
public interface DeleteCodeKeyView {
    void notifyDeleteCodeKey(SimpleResult result);

    void showErrorMsg(String msg);
}
