/*
 * Contract with two actions, iccardRecordAction and faceRecordAction, that both take an
 * ICCardRecordRequest, plus a release call.
 */
package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.ICCardRecordRequest;

public interface ICCardRecordPresent{
    void iccardRecordAction(ICCardRecordRequest request);
    void faceRecordAction(ICCardRecordRequest request);
    void release();
}
