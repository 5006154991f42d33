/*
 * Holds a list of door-open records and formats each one for display. Every OpenRecordsBean keeps
 * raw strings. The time getters parse open_time as seconds and pass milliseconds to DateUtils to
 * get a clock time, a date and a weekday. toString combines open_type, doorid and success into one
 * line of text, switching over the OPEN_TYPE_* codes.
 */
package braneto.com.sighome.http.model.entity.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;
import braneto.com.sighome.util.DateUtils;

/**
 * 描述：开门记录查询
 */

public class GateOpenRecordsResult extends BaseResult {


    private List<OpenRecordsBean> open_records;

    public void setOpen_records(List<OpenRecordsBean> open_records) {
        this.open_records = open_records;
    }

    public List<OpenRecordsBean> getOpen_records() {
        return open_records;
    }

    public static class OpenRecordsBean implements Serializable {

        private String record_id;
        private String name;
        private String is_open;
        /**
         * 秒级时间戳
         */
        private String open_time;
        private String open_type;
        private String success;
        private String doorid;

        public String getDoorid() {
            return doorid;
        }

        public void setDoorid(String doorid) {
            this.doorid = doorid;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        /**
         * These serve as case labels in the String switch in toString, which requires compile-time
         * constants, so they must stay static final literals; the value is matched, not the name.
         */
        public final static String OPEN_TYPE_BLEKEY = "0";
        public final static String OPEN_TYPE_REMOTE = "1";
        public final static String OPEN_TYPE_COEDKEY = "2";
        public final static String OPEN_TYPE_FINGER = "3";
        public final static String OPEN_TYPE_PORTABLEKEY = "4";
        public final static String OPEN_TYPE_ICCARD = "5";
        public final static String OPEN_TYPE_ONECECODE = "6";
        public final static String OPEN_TYPE_FACE_OPEN = "7";
        public final static String OPEN_TYPE_JIXIE_OPEN = "8";
        public final static String OPEN_TYPE_IN_OPEN = "11";
        public final static String OPEN_TYPE_INCASE_CODE = "130";
        public final static String OPEN_TYPE_INCASE_FINGER = "131";
        public final static String OPEN_TYPE_ID_OPEN = "10";

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getRecord_id() {
            return record_id;
        }

        public String getName() {
            return name;
        }

        public String getIs_open() {
            return is_open;
        }

        public String getOpen_time() {
            return open_time;
        }
        /**
         * open_time is in seconds and is multiplied by 1000 to give milliseconds, so "1500000000"
         * becomes 1500000000000. Long.valueOf throws NumberFormatException when open_time is null
         * or not a whole number, and the two getters below behave the same way.
         */
        public String getOpen_timeString() {
            return DateUtils.formatLongTime(Long.valueOf(open_time)*1000, "HH:mm");
        }
        /**
         * Uses the same conversion as getOpen_timeString, formatted with a year-month-day pattern
         * written with 年, 月 and 日.
         */
        public String getOpen_Day() {
            return DateUtils.formatLongTime(Long.valueOf(open_time)*1000, "yyyy年MM月dd日");
        }
        /**
         * The weekday text comes from DateUtils.getWeekOfDate on the same millisecond value.
         */
        public String getOpen_WeekDay() {
            return DateUtils.getWeekOfDate(Long.valueOf(open_time)*1000);
        }

        /**
         * 0 : 蓝牙开锁
         * 1 : 网络开锁
         * 2 : 密码开锁
         * 3 : 指纹开锁
         * 4 : 便携钥匙开锁
         * 5 : IC卡开锁
         * 6 : 单次密码开锁
         * 7 : 人脸识别后台开锁
         * 8 : 机械钥匙开锁
         * 10 : 身份证开锁
         * 11 : 门内开门
         * 130 : 防劫持密码开锁
         * 131 : 防劫持指纹开锁
         */
        public String getOpen_type() {
            return open_type;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }


        @Override
        public String toString() {
            // This starting value is kept when open_type is null, empty or a code with no case,
            // such as "9", so those records read as App opening.
            String open = "App开门";
            if (!TextUtils.isEmpty(open_type)) {
                switch (open_type) {
                    case OPEN_TYPE_BLEKEY:
                        open = "App开门";
                        break;
                    case OPEN_TYPE_REMOTE:
                        // For network and IC-card opening, doorid "1" adds the "(进)" (entering)
                        // prefix, any other non-empty doorid adds "(出)" (leaving), and an empty
                        // doorid adds no prefix.
                        if (!TextUtils.isEmpty(doorid)) {
                            if (doorid.equals("1")) {
                                open = "(进) 网络开门";
                            } else {
                                open = "(出) 网络开门";
                            }
                        } else {
                            open = "网络开门";
                        }
                        break;

                    case OPEN_TYPE_COEDKEY:
                        open = "密码开门";
                        break;
                    case OPEN_TYPE_FINGER:
                        open = "指纹开门";

                        break;
                    case OPEN_TYPE_PORTABLEKEY:
                        open = "便携钥匙开门";
                        break;
                    case OPEN_TYPE_ICCARD:
                        if (!TextUtils.isEmpty(doorid)) {
                            if (doorid.equals("1")) {
                                open = "(进) IC卡开门";
                            } else {
                                open = "(出) IC卡开门";
                            }
                        } else {
                            open = "IC卡开门";
                        }

                        break;
                    case OPEN_TYPE_ONECECODE:
                        open = "单次密码开门";
                        break;
                    case OPEN_TYPE_FACE_OPEN:
                        open = "人脸识别开门";
                        break;
                    case OPEN_TYPE_JIXIE_OPEN:
                        open = "机械钥匙开门";
                        break;
                    case OPEN_TYPE_INCASE_CODE:
                        open="防劫持密码开门";
                        break;
                    case OPEN_TYPE_INCASE_FINGER:
                        open="防劫持指纹开门";
                        break;
                    case OPEN_TYPE_IN_OPEN:
                        open = "门内开门";
                        break;
                    case OPEN_TYPE_ID_OPEN:
                        open = "身份证开门";
                        break;

                }
            }
            // Only an exact "0" marks failure; null, empty or any other value counts as success.
            // For example, open_type "5", doorid "2" and success "0" give "(出) IC卡开门  失败".
            if (!TextUtils.isEmpty(success) && success.equals("0")) {
                open = open + "  失败";
            } else {
                open = open + "  成功";
            }
            return open;
        }

    }
}
