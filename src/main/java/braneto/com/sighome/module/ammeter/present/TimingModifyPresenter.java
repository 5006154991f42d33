/*
 * Declares the timing modify call, which TimingAdapter sends when a row's toggle changes, plus
 * release.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.ModifyAmmeterTimingRequest;

public interface TimingModifyPresenter {
    void midifyTimingAction(ModifyAmmeterTimingRequest request);
    void release();
}
