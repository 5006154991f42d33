/*
 * Callback contract a screen implements to receive an open-mode setting SimpleResult or an error
 * message.
 */
package braneto.com.sighome.module.gatelock.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface SetOpenModeView {
    public void setOpenModeAction(SimpleResult simpleResult);

    public void showErr(String msg);
}
