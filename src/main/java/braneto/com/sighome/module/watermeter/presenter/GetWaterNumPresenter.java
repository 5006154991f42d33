/*
 * Contract for fetching the water meter count and later detaching the view.
 */
package braneto.com.sighome.module.watermeter.presenter;

import braneto.com.sighome.http.model.entity.request.GetWaterNumRequest;

public interface GetWaterNumPresenter {
    void getWaterNumAction(GetWaterNumRequest request);

    void release();
}
