/*
 * Looks up a device by id or mac: both strings are held alongside the session id read at
 * construction. Either one may be left null if its setter is never called.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5361.
 */
public class DeviceDetailsRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String mac;

    /**
     * Reads the session id once from the BaseApplication singleton.
     */
    public DeviceDetailsRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5361");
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
