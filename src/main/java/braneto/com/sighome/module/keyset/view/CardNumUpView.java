/*
 * Callbacks for an implementer: an error message, or the SimpleResult passed to notifyCardNumUp.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface CardNumUpView {
    void showErrorMsg(String msg);
    void notifyCardNumUp(SimpleResult result);
}
