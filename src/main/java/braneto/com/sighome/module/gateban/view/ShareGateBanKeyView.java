/*
 * Callback pair for sharing keys: the share result, or an error message.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.ShareBlueKeyResult;

public interface ShareGateBanKeyView {
    void notifyShareKeys(ShareBlueKeyResult result);

    void showErrorMsg(String msg);
}
