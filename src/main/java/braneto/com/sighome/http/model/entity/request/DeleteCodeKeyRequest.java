/*
 * Names a code key to delete through a device id and a code_id, with the session id read at
 * construction. Both ids stay null until their setters run.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5375.
 */
public class DeleteCodeKeyRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String code_id;

    /**
     * Takes the session id from BaseApplication once.
     */
    public DeleteCodeKeyRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5375");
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
}
