/*
 * Callbacks a screen implements to receive schedule time-point status results or an error message.
 */
package braneto.com.sighome.module.opentime.view;

import braneto.com.sighome.http.model.entity.result.OpenTimeStatusResult;

public interface GetOpenTimeStatusView {

    void notifyGetOpenTimeStatus(OpenTimeStatusResult result);

    void showErrorMsg(String message);

}
