/*
 * Callback contract for changing a network lock code value: the simple result, or an error text.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 修改网络锁密码值
 */
public interface ModifyNetCodeValueView {
    void notifyModifyNetCodeValue(SimpleResult result);

    void showErrorMsg(String msg);
}
