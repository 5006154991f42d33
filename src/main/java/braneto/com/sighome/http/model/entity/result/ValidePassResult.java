/*
 * Adds one errnum string to BaseResult; it is null until set, and the class does not parse it as a
 * number.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class ValidePassResult extends BaseResult {


    private String errnum;

    public String getErrnum() {
        return errnum;
    }

    public void setErrnum(String errnum) {
        this.errnum = errnum;
    }
}
