/*
 * Describes adding a fingerprint entry. At the top level it holds a session id, device id,
 * auth_Code and is_data_report, all strings, plus a nested FpSettingBean. The FpSettingBean
 * carries the user id, finger name, type, notify phone, an int fpNo and a ValidTimeBean validity
 * window. The caller builds the beans bottom-up and attaches them with setValid_time and
 * setFp_setting; until then fp_setting is null.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3025.
 */
public class FingerAddRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Spelled auth_Code with a capital C; its getter and setter follow that exact spelling.
     */
    private String auth_Code;
    private String is_data_report;
    private FpSettingBean fp_setting;

    /**
     * Sets only the session id from BaseApplication; fp_setting and the string fields start as
     * null.
     */
    public FingerAddRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3025");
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

    public String getAuth_Code() {
        return auth_Code;
    }

    public void setAuth_Code(String auth_Code) {
        this.auth_Code = auth_Code;
    }

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }

    public FpSettingBean getFp_setting() {
        return fp_setting;
    }

    public void setFp_setting(FpSettingBean fp_setting) {
        this.fp_setting = fp_setting;
    }

    /**
     * Per-finger settings. Every field except fpNo is an object reference that starts as null.
     */
    public static class FpSettingBean {

        private String userid;
        private String finger_name;
        private String finger_type;
        private String notify_phone;
        /**
         * Primitive int, so it is 0 when setFpNo is never called. It cannot represent an unset
         * state distinct from 0.
         */
        private int fpNo;
        private ValidTimeBean valid_time;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getFinger_name() {
            return finger_name;
        }

        public void setFinger_name(String finger_name) {
            this.finger_name = finger_name;
        }

        public String getFinger_type() {
            return finger_type;
        }

        public void setFinger_type(String finger_type) {
            this.finger_type = finger_type;
        }

        public String getNotify_phone() {
            return notify_phone;
        }

        public void setNotify_phone(String notify_phone) {
            this.notify_phone = notify_phone;
        }

        public int getFpNo() {
            return fpNo;
        }

        public void setFpNo(int fpNo) {
            this.fpNo = fpNo;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * Holds begin_time and end_time as unparsed strings, with no check on their order. It is a
         * separate type from DevUserAddRequest.SettingBean.ValidTimeBean, even though the two have
         * the same shape, so values of one cannot be passed where the other is expected.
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
