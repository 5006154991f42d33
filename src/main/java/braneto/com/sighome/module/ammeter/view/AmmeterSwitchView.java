/*
 * Callback pair: notifyAmmeterSwitch receives a SimpleResult, and showErrorMsg receives an error
 * string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * Description:电表设备指令操作
 */
public interface AmmeterSwitchView {
    void notifyAmmeterSwitch(SimpleResult simpleResult);
    void showErrorMsg(String error);
}
