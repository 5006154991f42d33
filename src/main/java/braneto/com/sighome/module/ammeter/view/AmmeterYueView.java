/*
 * Callback pair: notifyAmmeterYue receives an AmeterYueResult, and showErrorMsg receives an error
 * string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.AmeterYueResult;

/**
 * Description:电表余额
 */
public interface AmmeterYueView {
    void notifyAmmeterYue(AmeterYueResult result);
    void showErrorMsg(String error);
}
