/*
 * Wraps a list of fingerprint entries from a response and turns each entry's status code into
 * display text. FingerDataResult only holds the list, while each FpDataBean keeps its values as
 * strings and works out labels when they are read, so nothing is computed when data is set. Two
 * getters read the same is_success code but map it differently, one for a record line and one for
 * a progress label, and getFinger_name substitutes a placeholder when no name is present.
 */
package braneto.com.sighome.http.model.entity.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class FingerDataResult extends BaseResult implements Serializable {


    private List<FpDataBean> fp_list;

    public List<FpDataBean> getFpDataList() {
        return fp_list;
    }

    public void setFpDataList(List<FpDataBean> fp_list) {
        this.fp_list = fp_list;
    }

    public static class FpDataBean implements Serializable {

        private String fingerid;
        private String phone;
        private String name;
        private String userid;
        private String finger_name;
        /**
         * Defaults to "0", so an entry whose type is never supplied still reports one.
         */
        private String finger_type = "0";
        private String notify_phone;
        private String finger_print;
        private ValidTimeBean valid_time;
        /**
         * Starts as an empty string rather than null, so both label getters reach their final
         * return: getRecordIs_success gives "已配置" (configured) and getIs_success gives "".
         */
        private String is_success = "";

        public String getIs_successValue() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }
        /**
         * Record-view label: codes "0" and "2" give empty text, and "3", "4" and "5" give failure
         * or not-configured text. Any other value, including null or an unlisted code such as "1",
         * is shown as "已配置" (configured).
         */
        public String getRecordIs_success() {
            if ("2".equals(is_success)) {
                return "";
            } else if ("0".equals(is_success)) {
                return "";
            } else if ("3".equals(is_success)) {
                return "配置失败";
            } else if ("4".equals(is_success)) {
                return "未配置";
            }else if ("5".equals(is_success)) {
                return "删除失败";
            }
                return "已配置";
        }
        /**
         * Progress label from the same code: "2" reads "删除中" (deleting) and "0" reads "配置中"
         * (configuring), where getRecordIs_success shows nothing. "3" to "5" match that method,
         * and every other value yields "" instead of "已配置"; getIs_successValue returns the raw
         * code.
         */
        public String getIs_success() {
            if ("2".equals(is_success)) {
                return "删除中";
            } else if ("0".equals(is_success)) {
                return "配置中";
            } else if ("3".equals(is_success)) {
                return "配置失败";
            } else if ("4".equals(is_success)) {
                return "未配置";
            }else if ("5".equals(is_success)) {
                return "删除失败";
            }
            return "";
        }

        public String getFingerid() {
            return fingerid;
        }

        public void setFingerid(String fingerid) {
            this.fingerid = fingerid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getFinger_name() {
            // TextUtils.isEmpty treats null and "" alike, so either gives "未命名" (unnamed), and the
            // stored field is left unchanged.
            if (TextUtils.isEmpty(finger_name)) {
                return "未命名";
            }
            return finger_name;
        }

        public void setFinger_name(String finger_name) {
            this.finger_name = finger_name;
        }

        public String getFinger_type() {
            return finger_type;
        }

        public void setFinger_type(String finger_type) {
            this.finger_type = finger_type;
        }

        public String getNotify_phone() {
            return notify_phone;
        }

        public void setNotify_phone(String notify_phone) {
            this.notify_phone = notify_phone;
        }

        public String getFinger_print() {
            return finger_print;
        }

        public void setFinger_print(String finger_print) {
            this.finger_print = finger_print;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * A public flag kept apart from is_success; neither label getter reads it.
         */
        public boolean isSuccess = false;

        public static class ValidTimeBean implements Serializable {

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
