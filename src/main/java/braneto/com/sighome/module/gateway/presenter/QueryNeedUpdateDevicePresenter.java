/*
 * Contract for querying which devices need a remote update, given one request object.
 */
package braneto.com.sighome.module.gateway.presenter;

import braneto.com.sighome.http.model.entity.request.DeviceNeedRomoteUpdateRequest;

public interface QueryNeedUpdateDevicePresenter {
    void queryNeedUpdateDeviceAction(DeviceNeedRomoteUpdateRequest deviceNeedRomoteUpdateRequest);
}
