/*
 * Presenter contract for requesting a portable key's child-key list and for releasing the
 * presenter.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.PortkeyChildkeyListRequest;

public interface PortkeyChildkeyListPresent {
    void portkeyChildkeyListAction(PortkeyChildkeyListRequest request);

    void release();
}
