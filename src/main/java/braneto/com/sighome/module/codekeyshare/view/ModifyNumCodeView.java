/*
 * Callback contract for changing a numeric code: the simple result, or an error message.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 修改数字密码
 */
public interface ModifyNumCodeView {
    void notifyModifyNumCode(SimpleResult result);

    void showErrorMsg(String msg);
}
