/*
 * Request for command 5441 carrying two MAC strings, key_mac and mac, plus the session id read in
 * the constructor. Both MAC fields are null until their setters are called. The class passes them
 * through unchanged, with no format check.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class PortKeyDeleteKeyRequest extends BaseRequest {

    private String sessionid;
    private String key_mac;
    private String mac;

    public PortKeyDeleteKeyRequest()
    {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5441");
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
