/*
 * Request for command 5357 with the session id and a device id. The no-argument constructor leaves
 * deviceid null for setDeviceid to fill. The one-argument constructor sets it directly.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class GetBluKeysRequest  extends BaseRequest {

    private String sessionid;
    private String deviceid;

    public GetBluKeysRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public GetBluKeysRequest(String deviceid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5357");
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
