/*
 * Contract for fetching the device list for a request and releasing it afterwards.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.DevicesListRequest;

public interface GetDevicesPresenter {
    void getDevicesList(DevicesListRequest request);

    void release();
}
