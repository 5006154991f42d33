/*
 * Callback contract for a device details query: success with its result, or a failure message.
 */
package braneto.com.sighome.module.bind.view;

import braneto.com.sighome.http.model.entity.result.DeviceDetailsResult;

/**
 * 查询设备详情
 */
public interface DeviceDetailsView {
    void getDeviceDetailsSuccess(DeviceDetailsResult result);

    void getDeviceDetailsFailed(String msg);
}
