/*
 * Presenter contract: checkCodeKeyAction submits a CheckCodeKeyRequest to learn whether a code can
 * be used, and release() ends the presenter's use.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.CheckCodeKeyRequest;

/**
 * 判断密码是否可用
 */

public interface CheckCodeKeyPresent {

    void checkCodeKeyAction(CheckCodeKeyRequest request);

    void release();
}
