/*
 * Request for command 5507 that reports per-fingerprint results for one device. It carries a list
 * of FingerListBean entries, each a fingerprint id with an int error code. The constructor sets
 * only the session id, so deviceid and finger_list are null until set.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class FingerStatusRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private List<FingerListBean> finger_list;

    public FingerStatusRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5507");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public List<FingerListBean> getFinger_list() {
        return finger_list;
    }

    /**
     * Keeps the caller's list reference, so entries added to that list afterwards become part of
     * this request.
     */
    public void setFinger_list(List<FingerListBean> finger_list) {
        this.finger_list = finger_list;
    }

    public static class FingerListBean {

        private String fingerid;
        /**
         * This is a primitive int, so an entry whose errcode was never set holds 0 rather than
         * null.
         */
        private int errcode;

        public String getFingerid() {
            return fingerid;
        }

        public void setFingerid(String fingerid) {
            this.fingerid = fingerid;
        }

        public int getErrcode() {
            return errcode;
        }

        public void setErrcode(int errcode) {
            this.errcode = errcode;
        }
    }
}
