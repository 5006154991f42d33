/*
 * Callbacks that receive a DevicesListResult from a device list request, or an error message.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.DevicesListResult;

public interface DevicesView {

    void getDevicesResult(DevicesListResult devicesListResult);

    void showErrorMsg(String msg);
}
