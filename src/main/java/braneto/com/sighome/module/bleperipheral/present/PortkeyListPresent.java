/*
 * Presenter contract for requesting the portable key list and releasing the presenter.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.PortkeyListRequest;

public interface PortkeyListPresent {
    void portkeyListAction(PortkeyListRequest request);

    void release();
}
