/*
 * Holds a version-check reply: an existnewver flag string, an int upgrade value, a download url
 * and info text.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class AppVersionResult extends BaseResult {

    private String existnewver;
    /**
     * A primitive int, so it reads 0 when never set, while the String fields read null. Unlike
     * CheckPortkeyVersionResult, no helper here turns existnewver into a boolean.
     */
    private int upgrade;
    private String url;
    private String info;

    public String getExistnewver() {
        return existnewver;
    }

    public void setExistnewver(String existnewver) {
        this.existnewver = existnewver;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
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
