/*
 * Builds a request aimed at one device. The device id comes in as a constructor argument and the
 * session id is taken from the application at construction time; both can be replaced later
 * through setters.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3014.
 */
public class ResetAesRequest extends BaseRequest {

    /**
     * A copy of the application's session id taken at construction, not a live value.
     */
    private String sessionid;
    private String deviceid;

    public ResetAesRequest(String deviceid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("3014");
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
