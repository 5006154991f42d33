/*
 * Declares one operation that moves a device from a MoveDeviceRequest.
 */
package braneto.com.sighome.module.place.presenter;

import braneto.com.sighome.http.model.entity.request.MoveDeviceRequest;

public interface MoveDevicePresenter {

    void moveDeviceAction(MoveDeviceRequest request);
}
