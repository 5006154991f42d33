/*
 * Holds a device id and a network value, both strings, along with the session id read at
 * construction. Both fields remain null until set.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5461.
 */
public class ChangeOfflineRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String network;

    /**
     * Reads the session id once from BaseApplication.
     */
    public ChangeOfflineRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5461");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }
}
