/*
 * Contract for querying the BLE saving mode and for detaching the view afterwards.
 */
package braneto.com.sighome.module.savingmode.present;

import braneto.com.sighome.http.model.entity.request.QuerySavingModeRequest;

public interface QueryBLESavingPresent {

    void queryBLESavingAction(final QuerySavingModeRequest request);

    void release();
}
