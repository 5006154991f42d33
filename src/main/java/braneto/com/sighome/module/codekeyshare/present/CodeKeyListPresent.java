/*
 * Presenter contract for fetching the code key list from a NumCodeRequest, with release() to end
 * the presenter's use when it is no longer needed.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.NumCodeRequest;

/**
 * CodeKey列表
 */

public interface CodeKeyListPresent {

    void codeKeyListAction(NumCodeRequest request);

    void release();
}
