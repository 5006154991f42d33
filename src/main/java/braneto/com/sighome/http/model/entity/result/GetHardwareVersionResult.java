/*
 * Carries four raw strings from a version check reply: whether a newer version exists, the
 * version, a URL and an info text. None of them is parsed or checked here.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GetHardwareVersionResult extends BaseResult {

    private String exitnewversion;
    private String version;
    private String url;
    private String info;

    public String getExitnewversion() {
        return exitnewversion;
    }

    public void setExitnewversion(String exitnewversion) {
        this.exitnewversion = exitnewversion;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
