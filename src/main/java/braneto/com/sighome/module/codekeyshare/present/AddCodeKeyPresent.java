/*
 * Presenter contract: addCodeKeyAction submits an AddCodeKeyRequest, and release() ends the
 * presenter's use once its caller is done.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.AddCodeKeyRequest;

/**
 * 新增sigle循环密码
 */

public interface AddCodeKeyPresent {

    void addCodeKeyAction(AddCodeKeyRequest request);

    void release();
}
