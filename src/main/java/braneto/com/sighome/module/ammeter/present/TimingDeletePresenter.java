/*
 * Declares the timing delete call; TimingAdapter creates an implementation and calls it from
 * requestDelete.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.DeleteAmmeterTimingRequest;

public interface TimingDeletePresenter {
    void deleteTimingAction(DeleteAmmeterTimingRequest request);
}
