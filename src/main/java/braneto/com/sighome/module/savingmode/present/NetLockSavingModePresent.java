/*
 * Contract for sending a network-lock saving-mode setting and for detaching the view afterwards.
 */
package braneto.com.sighome.module.savingmode.present;

import braneto.com.sighome.http.model.entity.request.NetLockSavingModeRequest;

public interface NetLockSavingModePresent {

    void netLockSavingModeAction(final NetLockSavingModeRequest request);

    void release();
}
