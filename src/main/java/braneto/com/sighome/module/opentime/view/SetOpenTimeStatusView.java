/*
 * Callbacks a screen implements to learn the outcome of setting a time-point schedule.
 */
package braneto.com.sighome.module.opentime.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface SetOpenTimeStatusView {

    void notifySetOpenTimeStatus(SimpleResult result);

    void showErrorMsg(String message);

}
