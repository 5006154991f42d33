/*
 * Callback contract for changing an IC card's validity period: the result, or an error.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 修改IC卡有效期
 */
public interface ModifyICCardView {
    void notifyModifyICCard(SimpleResult result);

    void showErrorMsg(String msg);
}
