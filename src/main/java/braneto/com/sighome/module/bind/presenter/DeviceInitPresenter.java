/*
 * Presenter contract with a single call that sends a device initialization request.
 */
package braneto.com.sighome.module.bind.presenter;

import braneto.com.sighome.http.model.entity.request.DeviceInitRequest;

public interface DeviceInitPresenter {

   void deviceInitAction(DeviceInitRequest request);

}
