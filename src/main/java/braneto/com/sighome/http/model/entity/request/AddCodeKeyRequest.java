/*
 * Builds the body of a key-adding request. The session id is copied from BaseApplication when the
 * object is constructed. The device, name, phone, user id, code type and validity window all start
 * as null and are filled in later through setters. By the time this constructor body runs, the
 * base constructor has already set cmdid and authid.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5374.
 */
public class AddCodeKeyRequest extends BaseRequest {

    /**
     * Captured at construction; setSessionid can replace it before the request is sent.
     */
    private String sessionid;
    private String deviceid;
    private String name;
    private String phone;
    private String userid;
    /**
     * Free-form string; no value is checked here.
     */
    private String code_type;
    private ValidTimeBean valid_time;

    public AddCodeKeyRequest() {
        // Runs after BaseRequest's constructor, so cmdid "5374" and authid are already set when
        // the session id is read.
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5374");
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public ValidTimeBean getValid_time() {
        return valid_time;
    }

    public void setValid_time(ValidTimeBean valid_time) {
        this.valid_time = valid_time;
    }

    /**
     * Validity window with begin and end times as plain strings. Nothing checks their format or
     * that begin comes before end. It is a separate class from the same-named nested classes in
     * other requests, so instances cannot be shared between them.
     */
    public static class ValidTimeBean {

        private String begin_time;
        private String end_time;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
