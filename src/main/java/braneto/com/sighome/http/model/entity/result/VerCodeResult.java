/*
 * Adds one sendnum string to BaseResult; it stays null until set, and any numeric use needs
 * parsing by the caller.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class VerCodeResult extends BaseResult {

    private String sendnum;

    public String getSendnum() {
        return sendnum;
    }

    public void setSendnum(String sendnum) {
        this.sendnum = sendnum;
    }
}
