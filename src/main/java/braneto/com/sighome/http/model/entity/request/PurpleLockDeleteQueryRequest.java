/*
 * Holds a request with the session id read at construction and a device id, an id and a type
 * string set by the caller.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request posted to ziguang/auth/query.
 */
public class PurpleLockDeleteQueryRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String id;
    private String type;

    public PurpleLockDeleteQueryRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        // Unlike the numeric command ids of the other requests, this one passes a slash-separated
        // path string to setCmdid.
        setCmdid("ziguang/auth/query");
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
