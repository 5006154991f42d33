/*
 * Holds a command-3032 request that edits one fingerprint entry on a device. It carries the
 * session id, the device id and a nested setting with fingerid, a name and a validity window. The
 * constructor copies the session id from the application singleton, and initCMDid sets the command
 * string through the inherited setter. Callers build the nested beans, fill them and attach them
 * with setFp_setting.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3032.
 */
public class RemoteModifyFingerRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Null until setFp_setting is called; the setter keeps the caller's bean itself, so later
     * edits still show here.
     */
    private FpSettingBean fp_setting;

    public RemoteModifyFingerRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3032");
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

    public FpSettingBean getFp_setting() {
        return fp_setting;
    }

    public void setFp_setting(FpSettingBean fp_setting) {
        this.fp_setting = fp_setting;
    }

    /**
     * All three fields start null, and nothing here checks that fingerid or the window is set.
     */
    public static class FpSettingBean {

        private String fingerid;
        private String finger_name;
        private ValidTimeBean valid_time;

        public String getFingerid() {
            return fingerid;
        }

        public void setFingerid(String fingerid) {
            this.fingerid = fingerid;
        }

        public String getFinger_name() {
            return finger_name;
        }

        public void setFinger_name(String finger_name) {
            this.finger_name = finger_name;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * Begin and end times are unchecked strings, and this is its own nested type, so a window
         * bean from another request class does not fit here.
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
