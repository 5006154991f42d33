/*
 * Request for command 5308 carrying only the session id. It is read from the application instance
 * when the object is built, and setSessionid can replace it afterwards.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class NotifyListRequest  extends BaseRequest {

    private String sessionid;

    public NotifyListRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5308");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
