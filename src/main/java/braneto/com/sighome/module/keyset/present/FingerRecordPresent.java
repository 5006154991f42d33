/*
 * Contract for issuing a FingerRecordRequest through fingerRecordAction, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.FingerRecordRequest;

public interface FingerRecordPresent{
    void fingerRecordAction(FingerRecordRequest request);
    void release();
}
