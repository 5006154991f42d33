/*
 * Callback interface through which a visitor request delivers either an error message or the
 * fetched visitors.
 */
package braneto.com.sighome.module.gatebankey.view;

import braneto.com.sighome.http.model.entity.result.GetVisitorsResult;

public interface VisitorsView {
    void showErrorMsg(String Msg);

    void notifyVisitors(GetVisitorsResult result);
}
