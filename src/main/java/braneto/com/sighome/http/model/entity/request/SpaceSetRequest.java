/*
 * Carries period settings for one device: a SettingBean with heartbeat_period and sync_period
 * strings, plus deviceid and the session id captured from the application at construction.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 2071.
 */
public class SpaceSetRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Null until setSetting is called. The two nested periods are independent, and either may be
     * left null.
     */
    private SettingBean setting;

    /**
     * Only the session id is filled in at construction.
     */
    public SpaceSetRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("2071");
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

    public SettingBean getSetting() {
        return setting;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    public static class SettingBean {

        /**
         * The periods are strings, so their units and numeric range are up to the caller. Nothing
         * here parses or bounds them.
         */
        private String heartbeat_period;
        private String sync_period;

        public String getHeartbeat_period() {
            return heartbeat_period;
        }

        public void setHeartbeat_period(String heartbeat_period) {
            this.heartbeat_period = heartbeat_period;
        }

        public String getSync_period() {
            return sync_period;
        }

        public void setSync_period(String sync_period) {
            this.sync_period = sync_period;
        }
    }
}
