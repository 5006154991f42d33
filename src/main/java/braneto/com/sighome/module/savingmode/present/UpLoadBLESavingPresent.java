/*
 * Contract for uploading a BLE saving mode and for detaching the view afterwards.
 */
package braneto.com.sighome.module.savingmode.present;

import braneto.com.sighome.http.model.entity.request.UpBLESavingModeRequest;

public interface UpLoadBLESavingPresent {

    void upLoadBLESavingAction(final UpBLESavingModeRequest request);

    void release();
}
