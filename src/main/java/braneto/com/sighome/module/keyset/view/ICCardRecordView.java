/*
 * Callbacks for an implementer: an error message, or an ICCardRecordResult passed to
 * notifyICCardRecord.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;

public interface ICCardRecordView {

    void showErrMsg(String msg);

    void notifyICCardRecord(ICCardRecordResult result);
}
