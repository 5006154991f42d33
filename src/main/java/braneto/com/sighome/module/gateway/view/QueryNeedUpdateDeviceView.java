/*
 * Receives a DeviceNeedRomoteUpdateResult from a query, or an error message through showErr.
 */
package braneto.com.sighome.module.gateway.view;

import braneto.com.sighome.http.model.entity.result.DeviceNeedRomoteUpdateResult;

public interface QueryNeedUpdateDeviceView {
    void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result);
    void showErr(String errmsg);
}
