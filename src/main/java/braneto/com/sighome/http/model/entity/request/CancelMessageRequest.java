/*
 * Pairs a device id with a msg_id, plus the current session id, for one request. The constructor
 * sets all three fields, and the setters can replace any of them later.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5491.
 */
public class CancelMessageRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String msg_id;

    /**
     * Reads the session id from BaseApplication and stores both arguments without checking them,
     * so null values pass through unchanged.
     */
    public CancelMessageRequest(String deviceid, String msg_id) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.deviceid = deviceid;
        this.msg_id = msg_id;
    }

    @Override
    public void initCMDid() {
        setCmdid("5491");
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

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
