/*
 * Holds the key list reply: a list of entries, each with an id, owner, contact details, a share
 * value, a validity window and a configuration status code. The status code is stored once as a
 * raw string and read two ways: getIs_successValue returns the stored string and getIs_success
 * returns a label. Screens that compare codes and screens that show text therefore read the same
 * field.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GetBluKeysResult extends BaseResult {

    /**
     * Stays null until it is set or filled, because no empty default is given, so callers must
     * check for null before iterating.
     */
    private List<BleKeyListBean> ble_key_list;

    public List<BleKeyListBean> getBle_key_list() {
        return ble_key_list;
    }

    public void setBle_key_list(List<BleKeyListBean> ble_key_list) {
        this.ble_key_list = ble_key_list;
    }

    public static class BleKeyListBean implements Serializable {

        private String ble_key_id;
        private String userid;
        private String name;
        private String phone;
        private String share;
        /**
         * Starts as "" so that a reply without this key still has a non-null code; "" matches none
         * of the tests in getIs_success and yields the empty label.
         */
        private String is_success = "";
        private ValidTimeBean valid_time;

        public String getBle_key_id() {
            return ble_key_id;
        }

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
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

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * Progress label: "2", "0", "3", "4" and "5" each map to their own text, anything else yields "".
         */
        public String getIs_success() {
            // The literal comes first in each equals call, so this stays null-safe: after
            // setIs_success(null) every test is false and the method returns "".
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
         * Must stay Serializable, because it is a non-transient field of BleKeyListBean and Java
         * serialization of a key entry would fail without it.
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
