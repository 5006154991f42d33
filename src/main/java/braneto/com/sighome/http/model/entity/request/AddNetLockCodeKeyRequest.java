/*
 * Builds the body of a request that adds a code key to a device. The outer object carries the
 * session id (read at construction), device id, auth code and data-report flag. The per-person
 * details sit in a nested SendSettingBean, which in turn nests a validity window. Only the session
 * id is set by the constructor. The other fields, including send_setting, stay null until their
 * setters are called.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3015.
 */
public class AddNetLockCodeKeyRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Plain string passed along unchanged; nothing here generates or checks it.
     */
    private String auth_code;
    /**
     * Kept as a string, not a boolean; no set of allowed values is defined in this class.
     */
    private String is_data_report;
    /**
     * Null until setSend_setting is called; the nested name, phone and code fields only exist
     * inside it.
     */
    private SendSettingBean send_setting;

    public AddNetLockCodeKeyRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3015");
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

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }

    public SendSettingBean getSend_setting() {
        return send_setting;
    }

    public void setSend_setting(SendSettingBean send_setting) {
        this.send_setting = send_setting;
    }

    /**
     * Groups the person and code settings that travel inside send_setting. Fields start null and
     * are filled only through the setters.
     */
    public static class SendSettingBean {

        /**
         * single_use 的取值：一次性密码 / 非一次性密码
         */
        public static final String IS_SINGLE_USE = "1";
        /**
         * Nothing stops setSingle_use from taking a value other than IS_SINGLE_USE or
         * NOT_SINGLE_USE; the constants are only there for callers to use.
         */
        public static final String NOT_SINGLE_USE = "0";

        private String name;
        private String phone;
        private String userid;
        private String code_type;
        /**
         * Kept as a string, so leading zeros are preserved, e.g. "0123" stays four characters.
         */
        private String digital_code;
        private String single_use;
        private ValidTimeBean valid_time;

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

        public String getDigital_code() {
            return digital_code;
        }

        public void setDigital_code(String digital_code) {
            this.digital_code = digital_code;
        }

        public String getSingle_use() {
            return single_use;
        }

        public void setSingle_use(String single_use) {
            this.single_use = single_use;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * Validity window nested inside SendSettingBean. It is a separate class from
         * AddCodeKeyRequest.ValidTimeBean even though the fields match, so an instance of one
         * cannot be assigned to the other.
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
}
