/*
 * Callbacks for an implementer: an error message via showErrMsg, or a GetUseridResult via
 * useridResult.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.GetUseridResult;

public interface GetUseridView {
    void showErrMsg(String msg);

    void useridResult(GetUseridResult result);
}
