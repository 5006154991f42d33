/*
 * Holds a command-5443 request that sends a list of key macs with a device mac and a type string,
 * plus the session id read at construction.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5443.
 */
public class PortkeyBlackUploadRequest extends BaseRequest {

    private String sessionid;
    private String mac;
    private String type;
    /**
     * The request keeps the caller's own list, not a copy, so later changes to that list show
     * here; an empty or null list is stored as is.
     */
    private List<String> key_mac_list;

    public PortkeyBlackUploadRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5443");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getKey_mac_list() {
        return key_mac_list;
    }

    public void setKey_mac_list(List<String> key_mac_list) {
        this.key_mac_list = key_mac_list;
    }
}
