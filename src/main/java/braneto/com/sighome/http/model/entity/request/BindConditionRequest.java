/*
 * Collects a device id, a name, an info text and a licence string, together with the session id.
 * Only the session id is set on construction; callers fill the other four fields through setters,
 * and any field they skip stays null.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5411.
 */
public class BindConditionRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String name;
    private String info;
    private String licence;

    /**
     * The session id is read here once, so a later change of session is not reflected unless
     * setSessionid is called.
     */
    public BindConditionRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    /**
     * Records the fixed command string through the inherited setCmdid and changes no other field.
     */
    @Override
    public void initCMDid() {
        setCmdid("5411");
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }
}
