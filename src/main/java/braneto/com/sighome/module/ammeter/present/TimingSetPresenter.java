/*
 * Declares setting a new timing rule through one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.SetAmmeterTimingRequest;

public interface TimingSetPresenter {
    void timingSetAction(SetAmmeterTimingRequest requeset);
    void release();
}
