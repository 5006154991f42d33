/*
 * Builds the body of a version-check request from the OS type, version and version type. It has no
 * session id field and no explicit constructor. Only the inherited cmdid and authid are set when
 * the object is constructed.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5111.
 */
public class AppVersionRequest extends BaseRequest {

    /**
     * All three fields stay null until set; nothing here fills them from the running app.
     */
    private String ostype;
    private String version;
    private String versiontype;

    @Override
    public void initCMDid() {
        setCmdid("5111");
    }

    public String getOstype() {
        return ostype;
    }

    public void setOstype(String ostype) {
        this.ostype = ostype;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersiontype() {
        return versiontype;
    }

    public void setVersiontype(String versiontype) {
        this.versiontype = versiontype;
    }
}
