/*
 * Callback pair: notifyunbindAmmeter receives a SimpleResult, and showErrorMsg receives an error
 * string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface UnbindAmmeterView {
    void notifyunbindAmmeter(SimpleResult simpleResult);

    void showErrorMsg(String error);
}
