/*
 * Carries a session id, a device id, imei and imsi strings and an integer udp_flag under command
 * 5383. The session id comes from the application singleton when the object is made. The other
 * strings stay null until they are set.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5383.
 */
public class InitNBLockRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String imei;
    private String imsi;
    /**
     * Being an int, it reads 0 when never set; no allowed values are enforced here.
     */
    private int udp_flag;

    public InitNBLockRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5383");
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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public int getUdp_flag() {
        return udp_flag;
    }

    public void setUdp_flag(int udp_flag) {
        this.udp_flag = udp_flag;
    }
}
