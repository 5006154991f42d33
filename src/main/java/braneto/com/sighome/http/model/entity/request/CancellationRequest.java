/*
 * Carries only the session id captured at construction. Its initCMDid stores a path-like string
 * instead of a numeric id.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request posted to user/login/unsubscribe.
 */
public class CancellationRequest extends BaseRequest {

    private String sessionid;

    /**
     * Reads the session id once from BaseApplication.
     */
    public CancellationRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("user/login/unsubscribe");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
