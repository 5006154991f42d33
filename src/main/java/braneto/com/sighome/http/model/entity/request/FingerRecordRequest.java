/*
 * Holds a device id and the session id read at construction. deviceid stays null until setDeviceid
 * is called.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5453.
 */
public class FingerRecordRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;

    /**
     * Copies the session id from BaseApplication a single time.
     */
    public FingerRecordRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5453");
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
}
