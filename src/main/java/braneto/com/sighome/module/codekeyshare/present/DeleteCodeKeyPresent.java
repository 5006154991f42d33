/*
 * Presenter contract: deleteCodeKeyAction submits a DeleteCodeKeyRequest, and release() ends the
 * presenter's use once its caller is done.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.DeleteCodeKeyRequest;

/**
 * 删除密码
 */

public interface DeleteCodeKeyPresent {

    void deleteCodeKeyAction(DeleteCodeKeyRequest request);

    void release();
}
