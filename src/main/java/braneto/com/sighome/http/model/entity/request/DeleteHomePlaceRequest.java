/*
 * Carries the fields for deleting a home place under command code 5052: the session id read in the
 * constructor, a place code given through setPlacecode, and an authority value.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class DeleteHomePlaceRequest extends BaseRequest {

    private String sessionid;
    private String placecode;
    /**
     * The constructor does not assign this, so it stays null until setAuthority is called.
     */
    private String authority;

    public DeleteHomePlaceRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }


    @Override
    public void initCMDid() {
        setCmdid("5052");

    }

    public void setPlacecode(String placecode) {
        this.placecode = placecode;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }
}
