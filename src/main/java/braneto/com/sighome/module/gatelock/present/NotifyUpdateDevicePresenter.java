/*
 * Single-call contract for sending a device update notice; it declares no release step.
 */
package braneto.com.sighome.module.gatelock.present;

import braneto.com.sighome.http.model.entity.request.NotifyDeviceUpdateRequest;

public interface NotifyUpdateDevicePresenter {
    void notifyUpdateDeviceAction(NotifyDeviceUpdateRequest request);
}
