/*
 * Identifies one timing rule to delete through a device id, a ruleid and a uuid, together with the
 * session id. Only the session id is set by the constructor; the other three start as null and are
 * filled by setters.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5405.
 */
public class DeleteAmmeterTimingRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String ruleid;
    private String uuid;

    /**
     * Reads the session id once from BaseApplication, so a later session change needs
     * setSessionid.
     */
    public DeleteAmmeterTimingRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5405");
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

    public String getRuleid() {
        return ruleid;
    }

    public void setRuleid(String ruleid) {
        this.ruleid = ruleid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
