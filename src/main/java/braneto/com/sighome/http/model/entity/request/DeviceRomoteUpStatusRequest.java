/*
 * Holds the session id, a product id and a device type for command 5116. The constructor fills
 * only the session id, so productid and devicetype stay null until their setters run.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class DeviceRomoteUpStatusRequest extends BaseRequest {

    private String sessionid;
    private String productid;
    private String devicetype;

    public DeviceRomoteUpStatusRequest() {
        // The session id is read once here, so a later session change needs setSessionid.
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5116");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }



}
