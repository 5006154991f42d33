/*
 * Holds a key_mac and a userid, both strings, along with the session id read at construction. Both
 * start as null and are filled through setters.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5449.
 */
public class CheckPortkeyBlackRequest extends BaseRequest {

    private String sessionid;
    private String key_mac;
    private String userid;

    /**
     * Reads the session id once from the BaseApplication singleton.
     */
    public CheckPortkeyBlackRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5449");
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
