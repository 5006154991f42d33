/*
 * Receives an address-set result as a SimpleResult, or an error message string.
 */
package braneto.com.sighome.module.gateway.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface AddressSetView {
    void showErrmsg(String errmsg);
    void addressSetSuccess(SimpleResult result);
}
