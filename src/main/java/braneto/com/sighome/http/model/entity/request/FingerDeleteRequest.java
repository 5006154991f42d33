/*
 * Request for command 3026 that names a fingerprint on a device by deviceid, fingerid,
 * finger_name, phone and userid. It also carries is_data_report and set_failed values. Only the
 * session id is set in the constructor, read from the application instance; every other field is
 * null until its setter runs. Fields and accessors are interleaved, but all are ordinary instance
 * members.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class FingerDeleteRequest extends BaseRequest {


    private String sessionid;
    private String is_data_report;

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }

    private String finger_name;
    private String deviceid;
    private String fingerid;
    private String phone;
    private String set_failed;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Declared below its accessors; the order has no effect on their behaviour.
     */
    private String userid;

    public String getSet_failed() {
        return set_failed;
    }

    public void setSet_failed(String set_failed) {
        this.set_failed = set_failed;
    }

    public FingerDeleteRequest() {

        // The session id is read once at construction, so a later change needs setSessionid.
        sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3026");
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

    public String getFinger_name() {
        return finger_name;
    }

    public void setFinger_name(String finger_name) {
        this.finger_name = finger_name;
    }
}
