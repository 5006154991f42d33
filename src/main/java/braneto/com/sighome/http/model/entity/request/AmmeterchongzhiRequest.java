/*
 * Builds the body of a fee request for one device. The session id is read at construction. Device
 * id and fee are set afterwards through their setters.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 2077.
 */
public class AmmeterchongzhiRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Fee is kept as a string, so no numeric parsing or rounding happens here; for example "10.50"
     * is sent exactly as given.
     */
    private String fee;

    public AmmeterchongzhiRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("2077");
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

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
