/*
 * Receives the gateway device query result, or an error message string.
 */
package braneto.com.sighome.module.gateway.view;

import braneto.com.sighome.http.model.entity.result.GateWayDeviceResult;

public interface GateWayDeviceView {
    void getGatewayDeviceSuccess(GateWayDeviceResult gateWayDeviceResult);
    void showErrmsg(String errmsg);
}
