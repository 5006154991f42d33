/*
 * Callbacks for an implementer: an error message, or the SimpleResult passed to notifySynRecord.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface SynRecordView {
    void showErrorMsg(String msg);
    void notifySynRecord(SimpleResult result);
}
