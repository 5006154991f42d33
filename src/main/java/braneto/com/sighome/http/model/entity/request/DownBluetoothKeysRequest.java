/*
 * Request for command 5352 holding the session id and a device id. Both constructors read the
 * session id from the application instance. Only the one-argument form sets deviceid; the other
 * leaves it null for setDeviceid.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class DownBluetoothKeysRequest extends BaseRequest {
    public DownBluetoothKeysRequest(String deviceid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.deviceid = deviceid;
    }

    public DownBluetoothKeysRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5352");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    /**
     * These fields are declared after the methods, which has no effect on how they are
     * initialized, because the constructors assign them.
     */
    private String sessionid;
    private String deviceid;


}
