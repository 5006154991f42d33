/*
 * Holds the fields of a request that creates a home place, sent under command code 5050, which
 * initCMDid passes to setCmdid. The session id comes from the application instance,
 * fatherplacecode starts as "00" and info starts empty. Callers supply placename and logotype
 * through the setters, and either may stay null.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class CreateHomePlaceRequest extends BaseRequest {

    /**
     * A field initializer runs before the constructor body, so the session id is read once, when
     * the object is built. A session change after that is not picked up unless setSessionid is
     * called.
     */
    private String sessionid = BaseApplication.getInstance().getSessionId();
    private String placename;
    private String fatherplacecode;
    private String logotype;
    private String info;

    public CreateHomePlaceRequest() {

        this.fatherplacecode = "00";
        this.info = "";
    }

    @Override
    public void initCMDid() {
        setCmdid("5050");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getFatherplacecode() {
        return fatherplacecode;
    }

    public void setFatherplacecode(String fatherplacecode) {
        this.fatherplacecode = fatherplacecode;
    }

    public String getLogotype() {
        return logotype;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public String getPlacename() {
        return placename;
    }

    public void setPlacename(String placename) {
        this.placename = placename;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }


}
