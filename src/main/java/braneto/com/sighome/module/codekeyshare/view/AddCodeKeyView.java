/*
 * Callback contract for adding a code key: the result, or an error message.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.AddCodeKeyResult;

/**
 * 添加密码钥匙
 */
public interface AddCodeKeyView {
    void notifyAddCodeKey(AddCodeKeyResult result);

    void showErrorMsg(String msg);
}
