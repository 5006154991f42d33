/*
 * Holds a command-5442 request for one key, named by key_mac, with a type string and the session
 * id read at construction.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5442.
 */
public class PortKeyLostRequest extends BaseRequest {

    private String sessionid;
    private String key_mac;
    /**
     * type is a free string, and no allowed values are given here.
     */
    private String type;

    public PortKeyLostRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5442");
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
