/*
 * Holds a device id and a product id, both strings, with the session id read at construction. Both
 * ids start as null and are filled through setters.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5112.
 */
public class DeviceNeedRomoteUpdateRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String productid;

    /**
     * Reads the session id once from BaseApplication.
     */
    public DeviceNeedRomoteUpdateRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5112");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
