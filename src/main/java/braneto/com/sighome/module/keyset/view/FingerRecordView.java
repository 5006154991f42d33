/*
 * Callbacks for an implementer: an error message, or a FingerRecordResult passed to
 * notifyFingerRecord.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.FingerRecordResult;

public interface FingerRecordView {
    void showErrorMsg(String msg);
    void notifyFingerRecord(FingerRecordResult result);
}
