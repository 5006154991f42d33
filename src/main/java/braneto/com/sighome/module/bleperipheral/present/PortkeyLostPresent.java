/*
 * Presenter contract for sending a PortKeyLostRequest and releasing the presenter afterwards.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.PortKeyLostRequest;

public interface PortkeyLostPresent {
    void portkeyLostAction(PortKeyLostRequest request);

    void release();
}
