/*
 * Callback contract for the code key list: the number code result, or an error.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.NumCodeResult;

/**
 * 密码钥匙列表
 */
public interface CodeKeyListView {
    void notifyCodeKeyList(NumCodeResult result);

    void showErrorMsg(String msg);
}
