/*
 * Receives the outcome of the latest-hardware-version lookup: either the parsed result or a
 * message to show on failure.
 */
package braneto.com.sighome.module.ota.view;

import braneto.com.sighome.http.model.entity.result.GetHardwareVersionResult;

/**
 * 获取最新硬件版本视图接口
 */
public interface GetHardwareVersionView {
    void getVersionSuccess(GetHardwareVersionResult result);

    void getVersionFailed(String msg);
}
