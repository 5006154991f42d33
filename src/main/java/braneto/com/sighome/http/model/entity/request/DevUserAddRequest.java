/*
 * Wraps a nested SettingBean next to the session id. The SettingBean holds lists of phones and
 * devices and a ValidTimeBean with begin and end time strings. The caller builds the nested beans
 * and attaches them with setSetting; until then setting is null.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5368.
 */
public class DevUserAddRequest extends BaseRequest {

    private String sessionid;
    private SettingBean setting;

    /**
     * Sets only the session id; setting stays null until setSetting supplies one.
     */
    public DevUserAddRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5368");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public SettingBean getSetting() {
        return setting;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    /**
     * Groups phones, devices and a validity window. Both lists are stored by reference as given,
     * so later changes to them show through the getters, and nothing here checks their sizes or
     * contents.
     */
    public static class SettingBean {

        private List<String> phones;
        private List<String> devices;
        private ValidTimeBean valid_time;

        public List<String> getPhones() {
            return phones;
        }

        public void setPhones(List<String> phones) {
            this.phones = phones;
        }

        public List<String> getDevices() {
            return devices;
        }

        public void setDevices(List<String> devices) {
            this.devices = devices;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * Holds begin_time and end_time as plain strings. Their format is not parsed here, and
         * there is no check that begin comes before end. It is a separate type from the
         * ValidTimeBean nested in FingerAddRequest.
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
