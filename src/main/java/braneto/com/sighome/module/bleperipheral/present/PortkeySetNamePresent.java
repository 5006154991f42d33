/*
 * Presenter contract for sending a PortableKeySetNameRequest and releasing the presenter
 * afterwards.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.PortableKeySetNameRequest;

public interface PortkeySetNamePresent {
    void portkeySetNameAction(PortableKeySetNameRequest request);

    void release();
}
