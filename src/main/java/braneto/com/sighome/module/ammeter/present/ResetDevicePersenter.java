/*
 * Declares resetting a smart switch through one request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.ResetDeviceRequest;

/**
 * 重置智能开关
 */
public interface ResetDevicePersenter {
    void release();

    void resetDeviceAction(ResetDeviceRequest resetDeviceRequest);
}
