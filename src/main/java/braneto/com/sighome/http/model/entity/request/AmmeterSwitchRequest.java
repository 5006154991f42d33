/*
 * Builds the body of a request that sets the open state of one device. The session id is read at
 * construction. Device id and open are set afterwards.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5406.
 */
public class AmmeterSwitchRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Kept as a string, not a boolean; this class defines no allowed values, so callers must pass
     * the form the server expects.
     */
    private String open;

    public AmmeterSwitchRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5406");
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

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
