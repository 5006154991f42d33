/*
 * Holds a list of alarm records and turns each record's alarm_type code into a readable label.
 * AlarmRecordsBean stores raw strings. getAlarm_info returns the supplied info text when there is
 * one and otherwise falls back to getAlarmTypeString, so both getters depend on alarm_type.
 */
package braneto.com.sighome.http.model.entity.result;

import android.text.TextUtils;

import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GetWarnRecordsResult extends BaseResult {


    private List<AlarmRecordsBean> alarm_records;

    public void setAlarm_records(List<AlarmRecordsBean> alarm_records) {
        this.alarm_records = alarm_records;
    }

    public List<AlarmRecordsBean> getAlarm_records() {
        return alarm_records;
    }

    public static class AlarmRecordsBean {
        /*低电量提示*/
        public final static String LOWER_POWER = "1";
        /*长时间未关门*/
        public final static String LONG_TIME_NOT_CLOSE = "2";
        /*密码连续错误*/
        public final static String PASS_ERROR = "3";
        /*暴力撬锁*/
        public final static String STOLEN_WARN = "4";

        /**
         * Codes "5" to "7" match the last three cases of getAlarmTypeString.
         */
        public final static String ICCARD_ERROR = "5";

        public final static String FINGER_ERROR = "6";
        public final static String NO_CLOSED_ERROR = "7";

        private String name;
        private String is_recover;
        private String recover_time;
        private String alarm_id;
        /**
         * Kept as a string code; compare it with the constants above using equals.
         */
        private String alarm_type;
        private String alarm_content;
        private String alarm_time;
        private String alarm_info;
        private String deviceid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_recover() {
            return is_recover;
        }

        public void setIs_recover(String is_recover) {
            this.is_recover = is_recover;
        }

        public String getRecover_time() {
            return recover_time;
        }

        public void setRecover_time(String recover_time) {
            this.recover_time = recover_time;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setAlarm_id(String alarm_id) {
            this.alarm_id = alarm_id;
        }

        public void setAlarm_type(String alarm_type) {
            this.alarm_type = alarm_type;
        }

        public void setAlarm_content(String alarm_content) {
            this.alarm_content = alarm_content;
        }

        public void setAlarm_time(String alarm_time) {
            this.alarm_time = alarm_time;
        }

        public String getAlarm_id() {
            return alarm_id;
        }

        public String getAlarm_type() {
            return alarm_type;
        }

        /**
         * The switch uses literals equal to the constants above, so a new code has to be added in
         * both places. A null alarm_type throws NullPointerException from the String switch, while
         * any other unmatched value, such as "8", returns "未知类型告警" (unknown alarm type).
         */
        public String getAlarmTypeString() {
            switch (alarm_type) {
                case "1":
                    return "低电量告警";
                case "2":
                    return "门长时间未关告警";
                case "3":
                    return "密码连续错误告警";
                case "4":
                    return "暴力撬锁告警";
                case "5":
                    return "IC卡连续错误";
                case "6":
                    return "指纹连续错误";
                case "7":
                    return "门锁虚关告警";
                default:
                    return "未知类型告警";
            }
        }

        public String getAlarm_content() {
            return alarm_content;
        }

        public String getAlarm_time() {
            return alarm_time;
        }

        public String getAlarm_info() {
            // Null and "" both fall back to the type label, so alarm_type "7" with no info reads
            // "门锁虚关告警". The fallback also carries the failure of getAlarmTypeString on a null
            // alarm_type.
            if (TextUtils.isEmpty(alarm_info)){
                return getAlarmTypeString();
            }
            return alarm_info;
        }

        public void setAlarm_info(String alarm_info) {
            this.alarm_info = alarm_info;
        }
    }
}
