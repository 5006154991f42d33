/*
 * Sends an icon string together with the session id; both are set by the single constructor.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5035.
 */
public class ChangePortraitRequest extends BaseRequest {

    private String sessionid;
    private String icon;

    /**
     * Reads the session id at construction and stores icon as given, including null.
     */
    public ChangePortraitRequest(String icon) {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        this.icon = icon;
    }

    @Override
    public void initCMDid() {
        setCmdid("5035");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
