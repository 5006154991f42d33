/*
 * Builds the body of an alarm-setting request. The session id is read at construction. Device id,
 * type, open and is_data_report are strings set afterwards.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3036.
 */
public class AlarmSetRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Type, open and is_data_report are all plain strings; this class defines no allowed values
     * and does no checking, so the caller must supply whatever the server expects.
     */
    private String type;
    private String open;
    private String is_data_report;

    public AlarmSetRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3036");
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }
}
