/*
 * Request for command 5036 carrying only the session id, read from the application instance when
 * the object is constructed. GetUserHeadRequest sets the same command code and holds the same
 * single field.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class GetPortraitRequest extends BaseRequest {
    private String sessionid;

    public GetPortraitRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    @Override
    public void initCMDid() {
        setCmdid("5036");
    }
}
