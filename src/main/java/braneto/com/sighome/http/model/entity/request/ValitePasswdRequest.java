/*
 * Builds the request for command id 5026, which submits a typed password together with a session
 * id; the password is given to the constructor and can be replaced through the setter.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class ValitePasswdRequest extends BaseRequest {
    private String inputpasswd;
    /**
     * Captured from the application when the request is created; setSessionid is the only way to
     * replace it afterwards.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();

    public ValitePasswdRequest(String inputpasswd) {
        this.inputpasswd = inputpasswd;
    }

    @Override
    public void initCMDid() {
        setCmdid("5026");
    }

    public String getInputpasswd() {
        return inputpasswd;
    }

    public void setInputpasswd(String inputpasswd) {
        this.inputpasswd = inputpasswd;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
