/*
 * Wraps one DevicesListResult.DevicesBean, so the details of a device reuse the list entry type,
 * including its isGateban and isNetLock checks.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class DeviceDetailsResult extends BaseResult {

    private DevicesListResult.DevicesBean device;


    public DevicesListResult.DevicesBean getDevice() {
        return device;
    }

    public void setDevice(DevicesListResult.DevicesBean device) {
        this.device = device;
    }
}
