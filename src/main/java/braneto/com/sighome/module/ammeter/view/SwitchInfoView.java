/*
 * Callback pair: success takes a SwitchInfoResult, and the error method is named showError, not
 * showErrorMsg.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.SwitchInfoResult;

public interface SwitchInfoView {
    void notifySwitchInfo(SwitchInfoResult simpleResult);
    void showError(String error);
}
