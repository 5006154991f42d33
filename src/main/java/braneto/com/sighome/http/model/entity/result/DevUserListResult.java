/*
 * Carries a list of users, each with a name, a phone and a begin/end validity window. The list is
 * null when absent, so callers should check it before iterating.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class DevUserListResult extends BaseResult {

    /**
     * Whatever list the setter receives is kept as is, not copied.
     */
    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * Serializable so single entries can be Java-serialized independently of the outer result.
     */
    public static class UserListBean implements Serializable {

        private String name;
        private String phone;
        /**
         * Its type must also be Serializable, which ValidTimeBean is. Otherwise, serializing an
         * entry with a non-null valid_time would throw NotSerializableException.
         */
        private ValidTimeBean valid_time;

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

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * The times are unchecked strings.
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
