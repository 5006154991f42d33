/*
 * Contract for issuing a FingerAddRequest through fingerAddAction, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.FingerAddRequest;

public interface FingerAddPresenter{
    void fingerAddAction(FingerAddRequest request);
    void release();
}
