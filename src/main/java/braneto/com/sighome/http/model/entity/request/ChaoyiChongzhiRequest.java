/*
 * Holds a device id and a money amount with the session id. money is kept as a String, so no
 * numeric parsing or range check happens here; its format is up to the caller.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5492.
 */
public class ChaoyiChongzhiRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String money;

    /**
     * Reads the session id once from BaseApplication.
     */
    public ChaoyiChongzhiRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5492");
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
