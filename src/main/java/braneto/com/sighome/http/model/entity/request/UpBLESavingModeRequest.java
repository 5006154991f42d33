/*
 * Carries a time_interval string for one device. deviceid is set later, and the session id is
 * captured from the application at construction.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5450.
 */
public class UpBLESavingModeRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * An unparsed string whose unit is not fixed here. It stays null unless setTime_interval is
     * called.
     */
    private String time_interval;

    /**
     * Only sessionid is filled in here.
     */
    public UpBLESavingModeRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5450");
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

    public String getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }
}
