/*
 * Holds a single fingerid string, which stays null until set.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class FingerAddResult extends BaseResult {

    private String fingerid;

    public String getFingerid() {
        return fingerid;
    }

    public void setFingerid(String fingerid) {
        this.fingerid = fingerid;
    }
}
