/*
 * Builds the body of a detail request for one device. The constructor takes the device id and
 * reads the session id, so no setter calls are needed before sending.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5401.
 */
public class AmmeterDetailsRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;

    /**
     * A null deviceid is stored as is; nothing here checks the argument.
     */
    public AmmeterDetailsRequest(String deviceid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5401");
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
