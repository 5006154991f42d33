/*
 * Contract for issuing a CardStatusRequest through cardStatusAction, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.CardStatusRequest;

public interface CardStatusPresenter{
    void cardStatusAction(CardStatusRequest request);
    void release();
}
