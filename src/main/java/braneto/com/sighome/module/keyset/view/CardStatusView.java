/*
 * Callbacks for an implementer: an error message, or the SimpleResult passed to notifyCardStatus.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface CardStatusView {
    void showErrorMsg(String msg);
    void notifyCardStatus(SimpleResult result);
}
