/*
 * Request for command 5364 with the session id and a device id. Both constructors read the session
 * id. Only the one-argument constructor sets deviceid; otherwise it waits for setDeviceid.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class NumCodeRequest  extends BaseRequest {

    private String sessionid;
    private String deviceid;

    public NumCodeRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public NumCodeRequest(String deviceid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5364");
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
