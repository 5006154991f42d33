/*
 * Holds a command-5014 request that changes the account password, carrying the session id read at
 * construction and the old and new password values. Unlike most requests here, both values arrive
 * through the constructor, and neither the constructor nor the setters hash or check them.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5014. Both passwords are passed in already hashed with SHA-256.
 */
public class ModifyPassRequest extends BaseRequest {

    private String sessionid;
    private String oldpasswd;
    private String newpasswd;

    public ModifyPassRequest(String oldpasswd, String newpasswd) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.oldpasswd = oldpasswd;
        this.newpasswd = newpasswd;
    }

    @Override
    public void initCMDid() {
        setCmdid("5014");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getOldpasswd() {
        return oldpasswd;
    }

    public void setOldpasswd(String oldpasswd) {
        this.oldpasswd = oldpasswd;
    }

    public String getNewpasswd() {
        return newpasswd;
    }

    public void setNewpasswd(String newpasswd) {
        this.newpasswd = newpasswd;
    }
}
