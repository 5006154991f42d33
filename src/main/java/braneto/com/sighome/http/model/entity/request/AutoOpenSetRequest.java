/*
 * Holds the arguments of an auto-open setting call as strings: a session id, a device id, a
 * ble_key_id and an is_auto_open flag. Only the session id is filled in by the constructor; the
 * other three stay null until their setters are called.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5363.
 */
public class AutoOpenSetRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String ble_key_id;
    private String is_auto_open;

    /**
     * Reads the session id once from the BaseApplication singleton. If the session changes later,
     * this object keeps the old value unless setSessionid is called again.
     */
    public AutoOpenSetRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5363");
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

    public String getBle_key_id() {
        return ble_key_id;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public String getIs_auto_open() {
        return is_auto_open;
    }

    public void setIs_auto_open(String is_auto_open) {
        this.is_auto_open = is_auto_open;
    }
}
