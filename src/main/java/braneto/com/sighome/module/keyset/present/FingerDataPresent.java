/*
 * Contract for issuing a FingerDataRequest through fingerDataAction, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.FingerDataRequest;

public interface FingerDataPresent{
    void fingerDataAction(FingerDataRequest request);
    void release();
}
