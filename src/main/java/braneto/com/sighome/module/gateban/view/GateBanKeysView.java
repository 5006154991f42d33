/*
 * Callback pair for loading keys: a keys result, or an error message.
 */
package braneto.com.sighome.module.gateban.view;

import braneto.com.sighome.http.model.entity.result.GetBluKeysResult;

public interface GateBanKeysView {
    void notifyBlueKeys(GetBluKeysResult result);

    void showErrorMsg(String msg);
}
