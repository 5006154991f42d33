/*
 * Holds a command-5377 request about a code on a device, carrying the session id from
 * construction, the device id, the code id, a phone number and the digital code. Every field
 * except the session id starts null and is filled only through the setters, and initCMDid sets the
 * command string.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5377.
 */
public class NotifyCodeSuccessRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String code_id;
    private String phone;
    /**
     * Kept as a string, so leading zeros in a numeric code survive unchanged.
     */
    private String digital_code;

    public NotifyCodeSuccessRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5377");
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

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDigital_code() {
        return digital_code;
    }

    public void setDigital_code(String digital_code) {
        this.digital_code = digital_code;
    }
}
