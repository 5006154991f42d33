/*
 * Callback contract for querying a code key: the result, or an error message.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.CheckCodeKeyResult;

/**
 * 查询密码钥匙
 */
public interface CheckCodeKeyView {
    void notifyCheckCodeKey(CheckCodeKeyResult result);

    void showErrorMsg(String msg);
}
