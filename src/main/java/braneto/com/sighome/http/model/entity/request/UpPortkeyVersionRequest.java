/*
 * Builds the request for command id 5448, which carries a key MAC and a version string. It also
 * carries the session id that the application held when the object was created. initCMDid supplies
 * the command id to BaseRequest.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class UpPortkeyVersionRequest extends BaseRequest {
    /**
     * Read once at construction, so a later change of session in the application is not reflected
     * here unless setSessionid is called.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String key_mac;
    private String version;

    @Override
    public void initCMDid() {
        setCmdid("5448");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getKey_mac() {
        return key_mac;
    }

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
