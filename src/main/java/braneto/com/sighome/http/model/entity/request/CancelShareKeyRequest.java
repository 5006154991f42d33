/*
 * Carries a session id, a device id, a ble_key_id and a user_list of strings. The session id is
 * read at construction; the remaining fields, including the list, start as null until set.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5354.
 */
public class CancelShareKeyRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String ble_key_id;
    private List<String> user_list;

    public CancelShareKeyRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5354");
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

    public List<String> getUser_list() {
        return user_list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getUser_list. A null list is stored as null.
     */
    public void setUser_list(List<String> user_list) {
        this.user_list = user_list;
    }
}
