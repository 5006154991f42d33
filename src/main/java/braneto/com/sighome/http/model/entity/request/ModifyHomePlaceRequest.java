/*
 * Request for command 5051 that carries a place code with placename, logotype and info values. The
 * session id is read from the application instance in the constructor. The placecode, placename
 * and logotype fields stay null until set.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class ModifyHomePlaceRequest extends BaseRequest {

    private String sessionid;
    private String placecode;
    private String placename;
    private String logotype;
    private String info;

    public ModifyHomePlaceRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
        // info starts as an empty string rather than null, so it has a value even when setInfo is
        // never called.
        this.info = "";
    }

    @Override
    public void initCMDid() {
        setCmdid("5051");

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
