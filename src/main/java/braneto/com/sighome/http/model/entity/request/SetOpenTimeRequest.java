/*
 * Carries a device's open-time setting: a status string, an end_time and an is_data_report flag
 * string. It targets the device in deviceid, with the session id taken from the application at
 * construction.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3029.
 */
public class SetOpenTimeRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String status;
    /**
     * Only the end of the window is carried, since there is no begin-time field. The value is an
     * unvalidated string.
     */
    private String end_time;
    private String is_data_report;

    /**
     * The other fields start null until they are set.
     */
    public SetOpenTimeRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3029");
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }
}
