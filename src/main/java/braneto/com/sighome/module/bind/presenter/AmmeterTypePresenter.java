/*
 * Presenter contract that sends an ammeter type request, plus a release call.
 */
package braneto.com.sighome.module.bind.presenter;

import braneto.com.sighome.http.model.entity.request.AmmeterTypeRequest;

public interface AmmeterTypePresenter {

    void ammeterTypeAction(AmmeterTypeRequest request);

    void release() ;
}
