/*
 * Builds the body of a request that shares a Bluetooth key, identified by ble_key_id, on a device.
 * The session id is read at construction. The sharing details sit in a nested SettingBean, which
 * holds a list of people and a validity window. Every nested object and the list start as null and
 * must be created and set by the caller.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5353.
 */
public class AdminShareBluetoothKeyRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String ble_key_id;
    /**
     * Null until setSetting is called; it holds both the list of people and the time window.
     */
    private SettingBean setting;

    public AdminShareBluetoothKeyRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5353");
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

    public String getBle_key_id() {
        return ble_key_id;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public SettingBean getSetting() {
        return setting;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    /**
     * Container for the people to share with and the validity window; both start null.
     */
    public static class SettingBean {

        /**
         * The setter stores the list reference it is given, so changes the caller makes to that
         * list afterwards are visible here. Null and empty lists are both accepted.
         */
        private List<SharedPersonsBean> shared_persons;
        private ValidTimeBean valid_time;

        public List<SharedPersonsBean> getShared_persons() {
            return shared_persons;
        }

        public void setShared_persons(List<SharedPersonsBean> shared_persons) {
            this.shared_persons = shared_persons;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * One entry per person: name, phone and a share value, all plain strings with no
         * validation.
         */
        public static class SharedPersonsBean {

            private String name;
            private String phone;
            /**
             * Free-form string; this class defines no allowed values for it.
             */
            private String share;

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
        }

        /**
         * Begin and end times as unchecked strings. It is a separate class from the same-named
         * nested classes in the other requests.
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
