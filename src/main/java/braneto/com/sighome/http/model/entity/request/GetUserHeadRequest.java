/*
 * Request for command 5036 that carries only the session id, read at construction. It uses the
 * same code and field as GetPortraitRequest, and setSessionid can replace the value afterwards.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class GetUserHeadRequest extends BaseRequest {

    private String sessionid;

    public GetUserHeadRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5036");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
