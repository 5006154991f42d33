/*
 * Request for command 3017 that names a code on a device by deviceid, code_id and userid, plus an
 * is_data_report value. The constructor fills only the session id, read from the application
 * instance, and every other field is null until its setter runs.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class DeleteNetLockCodeRequest extends BaseRequest {

    private String sessionid;

    private String is_data_report;

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }

    private String code_id;
    private String userid;

    public DeleteNetLockCodeRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();

    }

    @Override
    public void initCMDid() {
        setCmdid("3017");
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

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Declared after the accessors, but it is still an ordinary instance field that getDeviceid
     * and setDeviceid read and write. It defaults to null.
     */
    private String deviceid;

}
