/*
 * Contract for fetching warning records from a request, with release called once done.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.GetWarnRecordsRequest;

public interface GetWarnRecordsPresenter {
    void getWarnRecordsAction(GetWarnRecordsRequest request);

    void release();
}
