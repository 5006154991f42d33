/*
 * Callback pair for revoking shared keys: the server result, or an error message.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface CancelShareKeyView {
    void notifyCancelKeys(SimpleResult result);

    void showErrorMsg(String msg);
}
