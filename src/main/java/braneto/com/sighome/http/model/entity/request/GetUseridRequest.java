/*
 * Builds the body for command 5470 from a session id, a device id, an integer authType, a send_sms
 * string and an optional nested send setting. SendSettingBean holds a phone, a share value and its
 * own begin/end validity window. A caller fills a ValidTimeBean, attaches it to a SendSettingBean,
 * then attaches that with setSend_setting. Any part left unset stays null, and authType stays 0.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5470.
 */
public class GetUseridRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * This is a primitive, so it reads 0 when never set rather than being absent; no range is
     * checked here.
     */
    private int authType;
    private String send_sms;
    private SendSettingBean send_setting;

    public GetUseridRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5470");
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

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getSend_sms() {
        return send_sms;
    }

    public void setSend_sms(String send_sms) {
        this.send_sms = send_sms;
    }

    public SendSettingBean getSend_setting() {
        return send_setting;
    }

    public void setSend_setting(SendSettingBean send_setting) {
        this.send_setting = send_setting;
    }

    /**
     * Holds values only; nothing here ties send_sms to whether this setting is present, so the
     * caller decides both.
     */
    public static class SendSettingBean {

        private String phone;
        private String share;
        private ValidTimeBean valid_time;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * Begin and end are plain strings; this class checks neither their format nor that begin
         * comes before end.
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
