/*
 * Bundles a node id and a gateway id with the current session id for one request, plus an optional
 * node name. The constructor requires the two ids, and nodename stays null unless setNodename
 * supplies it.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5409.
 */
public class BindAmmeterRequest extends BaseRequest {

    private String sessionid;
    private String nodeid;
    private String gatewayid;
    private String nodename;

    /**
     * Takes the session id from the BaseApplication singleton at construction time and stores both
     * arguments exactly as given, so a null argument stays null.
     */
    public BindAmmeterRequest(String nodeid, String gatewayid) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.nodeid = nodeid;
        this.gatewayid = gatewayid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5409");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getGatewayid() {
        return gatewayid;
    }

    public void setGatewayid(String gatewayid) {
        this.gatewayid = gatewayid;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }
}
