/*
 * Callback pair for changing a key: the server result, or an error message.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface ChangeBlueKeyView {
    void notifyChangeKey(SimpleResult result);

    void showErrorMsg(String msg);
}
