/*
 * Presenter contract with one upload call that takes an UpPortkeyVersionRequest, plus a release
 * method.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.UpPortkeyVersionRequest;

public interface UpPortkeyVersionPresent {
    /**
     * 上传电子钥匙版本号
     *
     * @param request
     */
    void upPortkeyVersionAction(UpPortkeyVersionRequest request);

    void release();
}
