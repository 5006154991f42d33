/*
 * Contract for issuing a FingerDeleteRequest through fingerDeleteAction, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.FingerDeleteRequest;

public interface FingerDeletePresenter{
    void fingerDeleteAction(FingerDeleteRequest request);
    void release();
}
