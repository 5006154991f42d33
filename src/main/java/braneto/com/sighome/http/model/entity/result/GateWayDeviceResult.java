/*
 * Carries the gateway device list of a response, reusing the device entry type from
 * DevicesListResult, as in the sample entry with deviceid, name, model and onlinestatus; values
 * pass through unchanged.
 */
package braneto.com.sighome.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GateWayDeviceResult extends BaseResult {

    /**
     * devices : [{"deviceid":"DE44BFE0DA81FCAA","name":"sig home gateway","model":"H3002A","onlinestatus":"1"}]
     */

    private List<DevicesListResult.DevicesBean> devices;

    public List<DevicesListResult.DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesListResult.DevicesBean> devices) {
        this.devices = devices;
    }

}
