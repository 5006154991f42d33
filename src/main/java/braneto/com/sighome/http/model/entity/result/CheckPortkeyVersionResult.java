/*
 * Holds a version-check reply made of an existnewver flag, a version string and a download url,
 * with hasNewVer interpreting the flag.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class CheckPortkeyVersionResult extends BaseResult {

    private String existnewver;
    private String version;
    private String url;

    public String getExistnewver() {
        return existnewver;
    }

    public void setExistnewver(String existnewver) {
        this.existnewver = existnewver;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * existnewver 为 "1" 时有新版本
     */
    public boolean hasNewVer() {
        // The literal comes first, so a null existnewver gives false instead of throwing. Values
        // such as "0", "" or "true" also give false.
        return "1".equals(existnewver);
    }
}
