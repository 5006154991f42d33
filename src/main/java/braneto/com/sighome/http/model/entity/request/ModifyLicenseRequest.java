/*
 * Holds a command-5412 request that swaps a device's licence value, carrying the session id taken
 * at construction, the device id and the old and new licence strings. Callers set the device and
 * both licence values through the setters, and initCMDid supplies the command string via the
 * inherited setCmdid.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5412.
 */
public class ModifyLicenseRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Both licence values are stored exactly as given, with no comparison between old and new.
     */
    private String old_licence;
    private String new_licence;

    public ModifyLicenseRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5412");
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

    public String getOld_licence() {
        return old_licence;
    }

    public void setOld_licence(String old_licence) {
        this.old_licence = old_licence;
    }

    public String getNew_licence() {
        return new_licence;
    }

    public void setNew_licence(String new_licence) {
        this.new_licence = new_licence;
    }
}
