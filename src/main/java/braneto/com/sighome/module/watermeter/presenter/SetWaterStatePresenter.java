/*
 * Contract for sending a request that changes a water meter's state.
 */
package braneto.com.sighome.module.watermeter.presenter;

import braneto.com.sighome.http.model.entity.request.SetWaterStateRequest;

public interface SetWaterStatePresenter {
    void setWaterStateAction(SetWaterStateRequest request);
}
