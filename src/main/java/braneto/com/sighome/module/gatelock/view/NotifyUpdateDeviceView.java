/*
 * Callback contract a screen implements to receive a device-update notification result, or an
 * error message when that call fails.
 */
package braneto.com.sighome.module.gatelock.view;

import braneto.com.sighome.http.model.entity.result.NotifyDeviceUpdateResult;

public interface NotifyUpdateDeviceView {

    public void notifyUpdateDevice(NotifyDeviceUpdateResult notifyDeviceUpdateResult);

    public void showErrMsg(String msg);
}
