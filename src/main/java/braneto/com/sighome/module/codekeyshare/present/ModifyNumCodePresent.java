/*
 * Presenter contract: modifyNumCodeAction submits a ModifyCodeTimeRequest that changes a numeric
 * code's validity period, and release() ends the presenter's use.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.ModifyCodeTimeRequest;

/**
 * 修改数字密码的有效期
 */

public interface ModifyNumCodePresent {

    void modifyNumCodeAction(ModifyCodeTimeRequest request);

    void release();
}
