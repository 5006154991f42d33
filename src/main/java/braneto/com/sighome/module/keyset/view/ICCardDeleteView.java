/*
 * Callbacks for an implementer: an error message, or the SimpleResult passed to
 * notifyICCardDelete.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface ICCardDeleteView {
    void showErrMsg(String msg);

    void notifyICCardDelete(SimpleResult result);
}
