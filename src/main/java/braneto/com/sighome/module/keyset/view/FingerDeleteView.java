/*
 * Callbacks for an implementer: an error message, or the SimpleResult passed to
 * notifyFingerDelete.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface FingerDeleteView {
    void showErrorMsg(String msg);
    void notifyFingerDelete(SimpleResult result);
}
