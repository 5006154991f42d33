/*
 * Callback contract for device initialization: success with result, or failure message.
 */
package braneto.com.sighome.module.bind.view;

import braneto.com.sighome.http.model.entity.result.DeviceInitResult;

/**
 * 设备初始化
 */
public interface DeviceInitView {
    void initSuccess(DeviceInitResult result);

    void initFailed(String msg);
}
