/*
 * Describes sharing a device's key with another person. send_setting carries the recipient's name
 * and phone and a begin/end validity window. The session id is captured from the application when
 * the request is built; deviceid and send_setting are filled later through setters, and the nested
 * beans start with every field null.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3012.
 */
public class ShareLockBleKeyRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Stays null until setSend_setting is called, because nothing here builds a default.
     */
    private SendSettingBean send_setting;

    public ShareLockBleKeyRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3012");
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

    public SendSettingBean getSend_setting() {
        return send_setting;
    }

    public void setSend_setting(SendSettingBean send_setting) {
        this.send_setting = send_setting;
    }

    /**
     * Recipient details; phone and name are unchecked strings.
     */
    public static class SendSettingBean {

        private String name;
        private String phone;
        /**
         * Null unless set, and even once set, its window fields may still be null.
         */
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

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * A class distinct from the other ValidTimeBean classes of the same name. Instances cannot
         * be passed between request and result types even though the fields match.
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
