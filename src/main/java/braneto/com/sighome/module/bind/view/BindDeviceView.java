/*
 * Callback contract for device binding: success with result, or failure message.
 */
package braneto.com.sighome.module.bind.view;

import braneto.com.sighome.http.model.entity.result.BindDeviceResult;

/**
 * 绑定设备
 */
public interface BindDeviceView {
    void bindSuccess(BindDeviceResult result);

    void bindFailed(String msg);
}
