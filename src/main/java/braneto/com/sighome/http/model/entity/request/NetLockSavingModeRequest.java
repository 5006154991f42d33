/*
 * Request for command 3022 with a device id and a time_interval string, alongside the session id
 * read in the constructor. Both deviceid and time_interval are null until their setters run.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class NetLockSavingModeRequest extends BaseRequest {


    private String sessionid;
    /**
     * Stored as a String exactly as passed, with no unit or range check applied in this class.
     */
    private String time_interval;
    private String deviceid;


    public NetLockSavingModeRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3022");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }


}
