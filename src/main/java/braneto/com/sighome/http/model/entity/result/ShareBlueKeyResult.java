/*
 * Carries the entries that failed in a share request, each with its own error code and message
 * string.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class ShareBlueKeyResult extends BaseResult {

    /**
     * Stays null until filled, so callers must check for null as well as for an empty list.
     */
    private List<FailedListBean> failed_list;

    public List<FailedListBean> getFailed_list() {
        return failed_list;
    }

    public void setFailed_list(List<FailedListBean> failed_list) {
        this.failed_list = failed_list;
    }

    public static class FailedListBean implements Serializable {

        /**
         * An error code string for this one entry, kept separate from whatever code the base reply
         * carries.
         */
        private String errcode;
        private String errmsg;

        public String getErrcode() {
            return errcode;
        }

        public void setErrcode(String errcode) {
            this.errcode = errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }
}
