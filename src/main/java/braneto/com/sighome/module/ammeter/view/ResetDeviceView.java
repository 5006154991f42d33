/*
 * Callback pair: notifyResetDevice receives a ResetDeviceResult, and showErrorMsg receives an
 * error string.
 */
package braneto.com.sighome.module.ammeter.view;

import braneto.com.sighome.http.model.entity.result.ResetDeviceResult;

/**
 * Description:重置电表
 */
public interface ResetDeviceView {
    void notifyResetDevice(ResetDeviceResult simpleResult);
    void showErrorMsg(String error);
}
