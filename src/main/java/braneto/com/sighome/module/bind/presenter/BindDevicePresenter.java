/*
 * Presenter contract that sends a device bind request, plus a release call.
 */
package braneto.com.sighome.module.bind.presenter;

import braneto.com.sighome.http.model.entity.request.BindDeviceRequest;

public interface BindDevicePresenter {

    void bindDeviceAction(BindDeviceRequest request);

    void release();
}
