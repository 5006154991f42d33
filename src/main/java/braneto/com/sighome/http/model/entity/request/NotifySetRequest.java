/*
 * Holds a command-5307 request with the session id read at construction plus a type and a pushon
 * value. This class neither limits nor checks either string.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5307.
 */
public class NotifySetRequest extends BaseRequest {

    private String sessionid;
    private String type;
    /**
     * pushon is a string rather than a boolean, so the caller chooses its exact text.
     */
    private String pushon;

    public NotifySetRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5307");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPushon() {
        return pushon;
    }

    public void setPushon(String pushon) {
        this.pushon = pushon;
    }
}
