/*
 * Callback pair for unbinding: the unbind result, or a failure string.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.UnBindResult;

public interface UnBindView {
    void UnBindSuccess(UnBindResult netResult);

    void UnBindFailed(String s);
}
