/*
 * Builds the body of a request that covers several devices at once. The session id is read at
 * construction, and the device ids are sent as a list instead of a single deviceid.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5488.
 */
public class AmeterYueRequest extends BaseRequest {

    private String sessionid;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up here.
     * The list stays null until it is set.
     */
    private List<String> deviceid_list;

    public AmeterYueRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5488");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public List<String> getDeviceid_list() {
        return deviceid_list;
    }

    public void setDeviceid_list(List<String> deviceid_list) {
        this.deviceid_list = deviceid_list;
    }
}
