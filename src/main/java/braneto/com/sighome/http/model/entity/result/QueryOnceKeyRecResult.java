/*
 * Carries a list of issued codes, each holding the code string itself, a name, a phone number and
 * a validity window. Unlike NumCodeResult's entries, these have no id, owner or status. Records
 * can therefore only be told apart by their code, contact details or times.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class QueryOnceKeyRecResult extends BaseResult {

    private List<CodeListBean> code_list;

    public List<CodeListBean> getCode_list() {
        return code_list;
    }

    public void setCode_list(List<CodeListBean> code_list) {
        this.code_list = code_list;
    }

    public static class CodeListBean implements Serializable {

        private String code;
        private String name;
        private String phone;
        /**
         * May be null, so readers must check it before reading the begin or end time.
         */
        private ValidTimeBean valid_time;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * Serializable because CodeListBean holds it in a non-transient field. It is a separate
         * type from NumCodeResult's ValidTimeBean despite having the same fields, so one cannot be
         * assigned to the other.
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
