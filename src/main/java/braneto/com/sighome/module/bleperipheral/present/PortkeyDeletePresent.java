/*
 * Presenter contract for sending a PortKeyDeleteKeyRequest and releasing the presenter afterwards.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.PortKeyDeleteKeyRequest;

public interface PortkeyDeletePresent {
    void portkeyDeleteAction(PortKeyDeleteKeyRequest request);

    void release();
}
