/*
 * Callback pair: notifyAmmeterChongzhi receives a SimpleResult, and showErrorMsg receives an error
 * string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * Description:电表设备指令操作
 */
public interface AmmeterChongzhiView {
    void notifyAmmeterChongzhi(SimpleResult result);
    void showErrorMsg(String error);
}
