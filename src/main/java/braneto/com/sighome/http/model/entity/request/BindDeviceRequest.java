/*
 * Describes a device binding call with a session id, mac, name, info and device id, plus
 * auth_code, auth_key and imei. Three constructors accept growing sets of these values: none
 * beyond the session id, the four basic fields, or all seven. auth_code, auth_key and imei are set
 * only through the seven-argument constructor and have no accessors in this class.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5232.
 */
public class BindDeviceRequest extends BaseRequest {

    private String sessionid;
    private String mac;
    private String name;
    private String info;
    private String deviceid;
    private String auth_code;
    private String auth_key;
    private String imei;

    /**
     * Fills only the session id; mac, name, info, deviceid and the three auth fields all start as
     * null.
     */
    public BindDeviceRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    /**
     * Stores the four basic values as given and leaves auth_code, auth_key and imei null.
     */
    public BindDeviceRequest(String mac, String name, String info, String deviceid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.mac = mac;
        this.name = name;
        this.info = info;
        this.deviceid = deviceid;
    }

    /**
     * Stores all seven values. Like the other two constructors, it reads the session id from
     * BaseApplication on its own.
     */
    public BindDeviceRequest(String mac, String name, String info, String deviceid, String auth_code, String auth_key, String imei) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.mac = mac;
        this.name = name;
        this.info = info;
        this.deviceid = deviceid;
        this.auth_code = auth_code;
        this.auth_key = auth_key;
        this.imei = imei;
    }

    /**
     * Only sets the command string through setCmdid. It does not depend on which constructor built
     * the object.
     */
    @Override
    public void initCMDid() {
        setCmdid("5232");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
