/*
 * Request for command 5445 that pairs a key_mac with a name, together with the session id read in
 * the constructor. Neither key_mac nor name is checked or given a default, so both stay null until
 * set.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class PortableKeySetNameRequest  extends BaseRequest {

    private String sessionid;
    private String key_mac;
    private String name;

    public PortableKeySetNameRequest()
    {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5445");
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
