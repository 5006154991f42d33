/*
 * Wraps a single current_data snapshot of a meter. The snapshot holds total power, voltage,
 * current, the online and power-on states, whether timing rules exist, the last state-change time
 * and the charge mode, all as strings. String constants give the values that enable and
 * exist_timing are compared against. The snapshot bean implements Serializable by itself.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;

import braneto.com.sighome.http.model.entity.BaseResult;

public class AmmeterDetailsResult extends BaseResult {

    private CurrentDataBean current_data;

    public void setCurrent_data(CurrentDataBean current_data) {
        this.current_data = current_data;
    }

    public CurrentDataBean getCurrent_data() {
        return current_data;
    }

    public static class CurrentDataBean implements Serializable {
        /**
         * These are compared with enable as strings, so a value such as "2" or null matches
         * neither constant.
         */
        public static final String ENABLE_OPEN = "1";//通电状态-通电
        public static final String ENABLE_CLOSE = "0";//通电状态-断电

        /**
         * Only this one mode value is named; no constant here covers the other case.
         */
        public static final String EXIST_FEEMODE_YU = "1";// 预付费模式-有余额

        public static final String EXIST_TIMING_TRUE = "1";// 设置定时规则-有
        public static final String EXIST_TIMING_FALSE = "0";// 设置定时规则-没有

        /**
         * Has the same value, "0", as EXIST_TIMING_FALSE, so a string comparison cannot tell the
         * two apart.
         */
        public static final String EXIST_TIMING_HOU = "0";

        /**
         * The readings are kept as strings; callers must parse them, and a missing reading stays
         * null.
         */
        private String allpower;
        private String voltage, current;
        private String online, enable;//enable  是通电状态
        /**
         * The notes beside this line describe both fields; last_update_time is kept as a raw
         * string, and its format is not defined here.
         */
        private String exist_timing, last_update_time;//exist_timing 是否有定时规则，last_update_time表示设备的状态变化时间

        /**
         * No constant in this class names the values of charge_mod.
         */
        private String charge_mod;

        public String getCharge_mod() {
            return charge_mod;
        }

        public void setCharge_mod(String charge_mod) {
            this.charge_mod = charge_mod;
        }

        public void setAllpower(String allpower) {
            this.allpower = allpower;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setExist_timing(String exist_timing) {
            this.exist_timing = exist_timing;
        }

        public void setLast_update_time(String last_update_time) {
            this.last_update_time = last_update_time;
        }

        public String getAllpower() {
            return allpower;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getCurrent() {
            return current;
        }

        public String getOnline() {
            return online;
        }

        public String getEnable() {
            return enable;
        }

        public String getExist_timing() {
            return exist_timing;
        }

        public String getLast_update_time() {
            return last_update_time;
        }
    }
}
