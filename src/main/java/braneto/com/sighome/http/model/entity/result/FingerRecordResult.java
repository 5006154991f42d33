/*
 * Holds a list of fingerprint records, each with ids, a phone, a name, a validity window and an
 * is_success status code. The raw code is turned into two different display labels, one for a
 * record list and one for progress. They disagree on codes "0" and "2" and on unknown values.
 * errCode is a separate public int that callers write directly.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class FingerRecordResult extends BaseResult {

    private List<FpListBean> fp_list;

    public List<FpListBean> getFp_list() {
        return fp_list;
    }

    public void setFp_list(List<FpListBean> fp_list) {
        this.fp_list = fp_list;
    }

    /**
     * Serializable, and so is the type of its valid_time field, so a whole entry can be
     * Java-serialized. The public errCode is not transient and is serialized along with the other
     * fields.
     */
    public static class FpListBean implements Serializable {

        /**
         * Set by callers from the lock's reply while a fingerprint is written; not part of the reply.
         */
        public int errCode;

        private String fingerid;
        private String userid;
        private String phone;
        private String finger_name;
        /**
         * Starts as "" rather than null, so an untouched record shows "已配置" in the list label and
         * "" in the progress label. setIs_success(null) gives the same two results.
         */
        private String is_success = "";
        private ValidTimeBean valid_time;

        public String getFingerid() {
            return fingerid;
        }

        public void setFingerid(String fingerid) {
            this.fingerid = fingerid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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
         * Returns the raw status code; getIs_success() returns a display label instead.
         */
        public String getIs_successValue() {
            return is_success;
        }

        /**
         * Accepts any string, including codes neither label method recognises; those fall through
         * to the default branches.
         */
        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * Record-list label: "0" and "2" (in progress) show nothing, "3"/"4"/"5" show their failure or
         * unconfigured text, and every other value shows "已配置".
         */
        public String getRecordIs_success() {
            // For example, "3" gives "配置失败" here and in getIs_success, while "1" gives "已配置" here
            // but "" there.
            if ("2".equals(is_success)) {
                return "";
            } else if ("0".equals(is_success)) {
                return "";
            } else if ("3".equals(is_success)) {
                return "配置失败";
            } else if ("4".equals(is_success)) {
                return "未配置";
            } else if ("5".equals(is_success)) {
                return "删除失败";
            }
            // Reached for "1", "", null and any other unlisted code.
            return "已配置";
        }

        /**
         * Progress label: "2", "0", "3", "4" and "5" each map to their own text, anything else yields "".
         */
        public String getIs_success() {
            // The getter name matches the field, yet it returns a label, so code that needs the
            // stored value must call getIs_successValue.
            if ("2".equals(is_success)) {
                return "删除中";
            } else if ("0".equals(is_success)) {
                return "配置中";
            } else if ("3".equals(is_success)) {
                return "配置失败";
            } else if ("4".equals(is_success)) {
                return "未配置";
            } else if ("5".equals(is_success)) {
                return "删除失败";
            }
            return "";
        }

        /**
         * The times are strings with no format or order check.
         */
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
