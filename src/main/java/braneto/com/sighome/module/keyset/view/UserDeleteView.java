/*
 * Callbacks for an implementer: an error message, or the SimpleResult passed to notifyUserDelete.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface UserDeleteView {
    void showErrMsg(String msg);

    void notifyUserDelete(SimpleResult result);
}
