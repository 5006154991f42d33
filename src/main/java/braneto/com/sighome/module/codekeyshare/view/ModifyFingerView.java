/*
 * Callback contract for changing a fingerprint's validity period: the result, or an error.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 修改指纹有效期
 */
public interface ModifyFingerView {
    void notifyModifyFingerValue(SimpleResult result);

    void showErrorMsg(String msg);
}
