/*
 * Callbacks for an implementer: an error message, or the SimpleResult passed to
 * notifyFingerStatus.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface FingerStatusView {
    void showErrorMsg(String msg);
    void notifyFingerStatus(SimpleResult result);
}
