/*
 * Lists a meter's timing rules. Each TimingRulesBean holds one rule's id, weekly repeat setting,
 * action type, enabled flag, run time and uuid, all as strings. The rule bean implements
 * Serializable on its own, while the outer result is not declared Serializable here. timing_rules
 * stays null until set.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class AmmeterTimingGetResult extends BaseResult {

    private List<TimingRulesBean> timing_rules;

    public void setTiming_rules(List<TimingRulesBean> timing_rules) {
        this.timing_rules = timing_rules;
    }

    public List<TimingRulesBean> getTiming_rules() {
        return timing_rules;
    }

    public static class TimingRulesBean implements Serializable {
        /**
         * The values functype is compared against; any other string, or null, matches neither.
         */
        public static final String FUNCTYPE_OPEN = "1";
        public static final String FUNCTYPE_CLOSE = "0";
        /**
         * Reached through setRuleid and getRuleid, whose names do not match the field name.
         */
        private String rule_id;
        /**
         * Kept as a raw string; its encoding of weekdays is not defined in this class.
         */
        private String weekloopsetting;
        private String functype;
        private String enable;
        /**
         * Kept as a raw string with no format enforced here.
         */
        private String runtime;
        private String uuid;

        public String getRuntime() {
            return runtime;
        }

        public void setRuntime(String runtime) {
            this.runtime = runtime;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setRuleid(String rule_id) {
            this.rule_id = rule_id;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setFunctype(String functype) {
            this.functype = functype;
        }

        public void setWeekloopsetting(String weekloopsetting) {
            this.weekloopsetting = weekloopsetting;
        }

        public String getRuleid() {
            return rule_id;
        }

        public String getEnable() {
            return enable;
        }

        public String getFunctype() {
            return functype;
        }

        public String getWeekloopsetting() {
            return weekloopsetting;
        }
    }
}
