/*
 * Request for command 5358 holding the session id and a device id. The no-argument constructor
 * leaves deviceid null, and the other constructor sets it. The fields are declared after the
 * methods, which changes nothing about how they are initialized.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class GetVisitorsRequest  extends BaseRequest {
    public GetVisitorsRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public GetVisitorsRequest(String deviceid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5358");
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

    private String sessionid;
    private String deviceid;
}
