/*
 * Presenter contract that sends an ammeter bind request, plus a release call.
 */
package braneto.com.sighome.module.bind.presenter;

import braneto.com.sighome.http.model.entity.request.BindAmmeterRequest;

public interface BindAmmeterPresenter {

    void bindAmmeter(BindAmmeterRequest request);

    void release();
}
