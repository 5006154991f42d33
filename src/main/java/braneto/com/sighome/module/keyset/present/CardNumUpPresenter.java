/*
 * Contract for issuing a CardNumUpRequest through cardNumUpAction, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.CardNumUpRequest;

public interface CardNumUpPresenter{
    void cardNumUpAction(CardNumUpRequest request);
    void release();
}
