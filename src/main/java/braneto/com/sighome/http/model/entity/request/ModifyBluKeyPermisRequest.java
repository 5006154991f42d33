/*
 * Sends a session id, a device id and a modifying block under command 5359. That block names a
 * ble_key_id and carries name, phone and share strings plus a begin/end validity window, each
 * filled through setters. The parts are nested bottom-up: ValidTimeBean into ModifyingBean, then
 * ModifyingBean into this request. Parts left unset stay null.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5359.
 */
public class ModifyBluKeyPermisRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private ModifyingBean modifying;

    public ModifyBluKeyPermisRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5359");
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

    public ModifyingBean getModifying() {
        return modifying;
    }

    public void setModifying(ModifyingBean modifying) {
        this.modifying = modifying;
    }

    /**
     * A plain holder: none of its setters check their input, so a missing ble_key_id or an empty
     * phone is passed through as is.
     */
    public static class ModifyingBean {

        private String ble_key_id;
        private String name;
        private String phone;
        /**
         * Kept as a string rather than a flag, so any value is accepted here.
         */
        private String share;
        private ValidTimeBean valid_time;

        public String getBle_key_id() {
            return ble_key_id;
        }

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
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
         * Distinct from the ValidTimeBean types in the other requests despite having the same two
         * fields, so instances are not interchangeable between them.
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
