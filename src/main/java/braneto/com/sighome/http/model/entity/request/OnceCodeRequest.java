/*
 * Holds a command-5456 request for a device, with the session id read at construction plus a name,
 * a phone number and a begin time. It carries only a begin time, with no end time, unlike the
 * validity windows in the modify requests.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5456.
 */
public class OnceCodeRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String name;
    private String phone;
    /**
     * A plain string with no parsing, so its format is whatever the caller supplies.
     */
    private String begin_time;

    public OnceCodeRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5456");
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }
}
