/*
 * Presenter contract for sending a PortKeyAddNKRequest, with release detaching the presenter from
 * its view.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.PortKeyAddNKRequest;

public interface PortkeyAddNewKeyPresent {
    void portkeyAddNewKeyAction(PortKeyAddNKRequest request);

    void release();
}
