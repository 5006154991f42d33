/*
 * Callback pair: notifyFeeMode receives a SimpleResult, and showErrorMsg receives an error string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * Description:设置电表费率模式
 */
public interface FeeModeView {
    void notifyFeeMode(SimpleResult result);
    void showErrorMsg(String error);
}
