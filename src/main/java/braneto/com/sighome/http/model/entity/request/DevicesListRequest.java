/*
 * Request for command 5351 carrying the session id and an auth_type. The constructor defaults
 * auth_type to "0", and setAuth_type replaces that default.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class DevicesListRequest  extends BaseRequest {

    private String sessionid;
    private String auth_type;

    public DevicesListRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        // Defaulting to "0" rather than leaving null means auth_type has a value even when no
        // setter is called.
        this.auth_type = "0";
    }

    @Override
    public void initCMDid() {
        setCmdid("5351");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getAuth_type() {
        return auth_type;
    }
}
