/*
 * Callbacks that receive a ChangeOfflineResult after a lock-mode change, or an error message.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.ChangeOfflineResult;

public interface ChangeLockModeView {

    void notifyChangeLockMode(ChangeOfflineResult offlineResult);

    void showErrorMsg(String msg);
}
