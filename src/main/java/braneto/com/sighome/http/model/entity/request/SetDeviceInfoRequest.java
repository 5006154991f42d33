/*
 * Holds the fields for updating a device's name, logotype and info text. The device is picked by
 * deviceid, and the session id is read from the application when the object is created.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5067.
 */
public class SetDeviceInfoRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String name;
    /**
     * Stored as a plain string, and no format is checked here.
     */
    private String logotype;
    private String info;

    /**
     * Only sessionid is set here. deviceid, name, logotype and info stay null until their setters
     * are called.
     */
    public SetDeviceInfoRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5067");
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

    public String getLogotype() {
        return logotype;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
