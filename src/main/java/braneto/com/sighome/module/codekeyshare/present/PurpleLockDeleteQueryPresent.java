/*
 * Presenter contract for the PurpleLock delete query: purpleDeleteQueryAction takes a
 * PurpleLockDeleteQueryRequest, and release() ends the presenter's use afterwards.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.PurpleLockDeleteQueryRequest;

public interface PurpleLockDeleteQueryPresent {
    void purpleDeleteQueryAction (PurpleLockDeleteQueryRequest request);

    void release ();

}
