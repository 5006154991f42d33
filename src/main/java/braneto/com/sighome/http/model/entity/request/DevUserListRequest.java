/*
 * Request for command 5369 that pairs the session id with one device id. The only constructor
 * takes the device id, and it reads the session id from the application instance at that moment.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class DevUserListRequest  extends BaseRequest {

    private String sessionid;
    private String deviceid;

    public DevUserListRequest(String deviceid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5369");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }
}
