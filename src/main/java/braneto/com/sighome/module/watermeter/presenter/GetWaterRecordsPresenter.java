/*
 * Contract for fetching the water meter records and later detaching the view.
 */
package braneto.com.sighome.module.watermeter.presenter;

import braneto.com.sighome.http.model.entity.request.GetWaterRecordsRequest;

public interface GetWaterRecordsPresenter {
    void getWaterRecordsAction(GetWaterRecordsRequest request);

    void release();
}
