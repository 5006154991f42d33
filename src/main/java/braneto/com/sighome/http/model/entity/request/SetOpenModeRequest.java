/*
 * Holds a device's opening-mode setting as the string mode_type plus an is_data_report string. The
 * device is picked by deviceid, and the session id is captured from the application at
 * construction.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3027.
 */
public class SetOpenModeRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String mode_type;
    /**
     * Kept as a string rather than a boolean, so the caller chooses its encoding.
     */
    private String is_data_report;

    /**
     * Reads the session id once, so this instance does not see a later session change unless
     * setSessionid is used.
     */
    public SetOpenModeRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3027");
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

    public String getMode_type() {
        return mode_type;
    }

    public void setMode_type(String mode_type) {
        this.mode_type = mode_type;
    }

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }
}
