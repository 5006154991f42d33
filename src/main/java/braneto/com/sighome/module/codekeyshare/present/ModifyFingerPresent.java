/*
 * Presenter contract: modifyFingerAction submits a ModifyFingerRequest, and release() ends the
 * presenter's use once its caller is done.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.ModifyFingerRequest;

/**
 * 修改指纹
 */
public interface ModifyFingerPresent {

    void modifyFingerAction(ModifyFingerRequest request);

    void release();
}
