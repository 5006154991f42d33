/*
 * Request for command 2070 holding a device id and a charge_mod value, alongside the session id
 * read in the constructor.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class FeeModeRequest extends BaseRequest {


    /**
     * No getter or setter exists for this field, so the constructor's assignment is the only one
     * this class makes.
     */
    private String sessionid;
    private String deviceid;
    private String charge_mod;

    public FeeModeRequest() {
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("2070");
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getCharge_mod() {
        return charge_mod;
    }

    public void setCharge_mod(String charge_mod) {
        this.charge_mod = charge_mod;
    }
}
