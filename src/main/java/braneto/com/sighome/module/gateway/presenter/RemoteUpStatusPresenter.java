/*
 * Contract for querying remote update status, with release to detach the view.
 */
package braneto.com.sighome.module.gateway.presenter;

import braneto.com.sighome.http.model.entity.request.DeviceRomoteUpStatusRequest;

public interface RemoteUpStatusPresenter {
    void remoteUpStatusAction(DeviceRomoteUpStatusRequest request);

    void release();
}
