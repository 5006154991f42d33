/*
 * Callbacks for an implementer: an error message, or a FingerAddResult passed to notifyFingerAdd.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.FingerAddResult;

public interface FingerAddView {
    void showErrorMsg(String msg);
    void notifyFingerAdd(FingerAddResult result);
}
