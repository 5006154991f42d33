/*
 * Holds a command-5070 request that moves devices to a destination named by destauthid and
 * destplacecode, with the session id read at construction. The devices go in as a list of string
 * maps whose keys this class does not define, so the caller must use the key names the receiver
 * expects.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;
import java.util.Map;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5070.
 */
public class MoveDeviceRequest extends BaseRequest {

    private String sessionid;
    private String destauthid;
    private String destplacecode;
    /**
     * The setter keeps the caller's list itself, not a copy, so changing that list afterwards
     * changes this request.
     */
    private List<Map<String, String>> devicelist;

    public MoveDeviceRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5070");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDestauthid() {
        return destauthid;
    }

    public void setDestauthid(String destauthid) {
        this.destauthid = destauthid;
    }

    public String getDestplacecode() {
        return destplacecode;
    }

    public void setDestplacecode(String destplacecode) {
        this.destplacecode = destplacecode;
    }

    public List<Map<String, String>> getDevicelist() {
        return devicelist;
    }

    public void setDevicelist(List<Map<String, String>> devicelist) {
        this.devicelist = devicelist;
    }
}
