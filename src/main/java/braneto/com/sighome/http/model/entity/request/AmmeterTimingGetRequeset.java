/*
 * Builds the body of a request that reads timing data for one device. The session id comes from
 * BaseApplication at construction, and the device id must be set afterwards through setDeviceid.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5407.
 */
public class AmmeterTimingGetRequeset extends BaseRequest {

    private String sessionid;
    private String deviceid;

    public AmmeterTimingGetRequeset() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5407");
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
}
