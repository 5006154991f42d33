/*
 * Contract for issuing a gateway device request; it has no release method.
 */
package braneto.com.sighome.module.gateway.presenter;

import braneto.com.sighome.http.model.entity.request.GateWayDeviceRequest;

public interface GateWayDevicePresenter {
    void gateWayDeviceAction(GateWayDeviceRequest request);
}
