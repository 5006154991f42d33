/*
 * Callbacks for an implementer: an error message, or a FingerDataResult passed to
 * notifyFingerData.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.FingerDataResult;

public interface FingerDataView {
    void showErrorMsg(String msg);
    void notifyFingerData(FingerDataResult result);
}
