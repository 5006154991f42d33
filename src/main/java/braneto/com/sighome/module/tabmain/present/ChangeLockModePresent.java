/*
 * Contract for sending a lock mode change request, with release for teardown.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.ChangeOfflineRequest;

public interface ChangeLockModePresent {
    void changeLockModeAction(ChangeOfflineRequest request);

    void release();
}
