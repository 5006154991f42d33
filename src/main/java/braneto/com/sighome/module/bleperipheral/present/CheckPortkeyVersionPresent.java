/*
 * Presenter contract: send a CheckPortkeyVersionRequest, then release the presenter's hold on its
 * view.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.CheckPortkeyVersionRequest;

public interface CheckPortkeyVersionPresent {
    void checkPortkeyVersionAction(CheckPortkeyVersionRequest request);

    void release();
}
