/*
 * Sends one timing rule for a meter device under command id "5403", nesting a TimingRuleBean in
 * the timing_rule field next to the device id and the session id read at construction. The caller
 * builds the bean, fills its four string fields and attaches it with setTiming_rule.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class SetAmmeterTimingRequest extends BaseRequest {

    /**
     * sessionid
     */
    private String sessionid;
    /**
     * deviceid
     */
    private String deviceid;
    /**
     * functype
     * enable
     * runtime
     * weekloopsetting
     */
    private TimingRuleBean timing_rule;


    public SetAmmeterTimingRequest() {
        super();
        this.sessionid = BaseApplication.getInstance().getSessionId();

    }

    @Override
    public void initCMDid() {
        // TimingSetRequest uses the same command id "5403", but its rule carries start and stop
        // times rather than a single runtime.
        setCmdid("5403");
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
     * A plain holder for the rule. All four values are strings with no defaults, so any field left
     * unset stays null.
     */
    public static class TimingRuleBean {

        private String functype;

        private String enable;

        private String runtime;

        private String weekloopsetting;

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
