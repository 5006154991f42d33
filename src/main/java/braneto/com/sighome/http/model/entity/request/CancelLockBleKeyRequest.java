/*
 * Holds a session id, a device id, a ble_key_id and a phone number, all as strings. The session id
 * is taken at construction; the other three start as null and are filled through setters.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3016.
 */
public class CancelLockBleKeyRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String ble_key_id;
    private String phone;

    /**
     * Copies the session id from the BaseApplication singleton once, at construction time.
     */
    public CancelLockBleKeyRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3016");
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
