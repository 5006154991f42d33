/*
 * Declares the device on/off action, which takes one switch request, plus a release method.
 */
package braneto.com.sighome.module.ammeter.present;

import braneto.com.sighome.http.model.entity.request.AmmeterSwitchRequest;

public interface AmmeterSwitchPresenter {

    /**
     * 终端开关
     * @param switchRequest
     */
    void ammeterSwitchAction(AmmeterSwitchRequest switchRequest);

    void release();
}
