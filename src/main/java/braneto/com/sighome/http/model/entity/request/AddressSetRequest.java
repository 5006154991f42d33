/*
 * Builds the body of a request that sets a host and port for a device. The session id is read from
 * BaseApplication when the object is constructed. Device id, host and port stay null until their
 * setters are called.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 2074.
 */
public class AddressSetRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Host and port are both plain strings; no parsing or range check happens here, so for example
     * "99999" would be accepted as a port.
     */
    private String host;
    private String port;

    public AddressSetRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("2074");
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

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
