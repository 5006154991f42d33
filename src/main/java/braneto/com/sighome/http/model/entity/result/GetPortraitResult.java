/*
 * Carries two strings from one reply, an icon value and its id, stored as received; the class adds
 * no behaviour to BaseResult.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GetPortraitResult extends BaseResult {

    private String icon;
    private String iconid;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconid() {
        return iconid;
    }

    public void setIconid(String iconid) {
        this.iconid = iconid;
    }
}
