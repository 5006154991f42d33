/*
 * Callbacks for an implementer: an error message, or an ICCardAddResult passed to notifyICCardAdd.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.ICCardAddResult;

public interface ICCardAddView {
    void showErrMsg(String msg);

    void notifyICCardAdd(ICCardAddResult result);
}
