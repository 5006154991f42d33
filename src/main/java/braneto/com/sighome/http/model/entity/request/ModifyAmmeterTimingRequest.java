/*
 * Carries one timing rule for a device under command 5404, alongside the session id and device id.
 * The rule is a TimingRuleBean whose six values are all strings; it is built first and attached
 * with setTiming_rule. Without it, the field stays null.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5404.
 */
public class ModifyAmmeterTimingRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private TimingRuleBean timing_rule;

    public ModifyAmmeterTimingRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5404");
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

    public TimingRuleBean getTiming_rule() {
        return timing_rule;
    }

    public void setTiming_rule(TimingRuleBean timing_rule) {
        this.timing_rule = timing_rule;
    }

    /**
     * Every value, including enable and the week loop setting, is a string stored exactly as
     * given. This class converts, parses and validates none of them, so the caller must produce
     * whatever format the receiver expects.
     */
    public static class TimingRuleBean {

        private String ruleid;
        private String uuid;
        /**
         * Free string; no allowed values are listed or checked here.
         */
        private String functype;
        private String enable;
        private String runtime;
        private String weekloopsetting;

        public String getRuleid() {
            return ruleid;
        }

        public void setRuleid(String ruleid) {
            this.ruleid = ruleid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getFunctype() {
            return functype;
        }

        public void setFunctype(String functype) {
            this.functype = functype;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getRuntime() {
            return runtime;
        }

        public void setRuntime(String runtime) {
            this.runtime = runtime;
        }

        public String getWeekloopsetting() {
            return weekloopsetting;
        }

        public void setWeekloopsetting(String weekloopsetting) {
            this.weekloopsetting = weekloopsetting;
        }
    }
}
