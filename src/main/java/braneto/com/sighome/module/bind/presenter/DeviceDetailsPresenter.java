/*
 * Presenter contract with a single call that sends a device details request.
 */
package braneto.com.sighome.module.bind.presenter;

import braneto.com.sighome.http.model.entity.request.DeviceDetailsRequest;

public interface DeviceDetailsPresenter {
     void getDeviceDetailsAction(DeviceDetailsRequest request);
}
