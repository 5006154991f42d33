/*
 * Contract for issuing a FingerStatusRequest through fingerStatusAction, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.FingerStatusRequest;

public interface FingerStatusPresenter{
    void fingerStatusAction(FingerStatusRequest request);
    void release();
}
