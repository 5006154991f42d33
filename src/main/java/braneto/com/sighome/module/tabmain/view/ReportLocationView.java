/*
 * ReportLocationPresenterImpl calls reportLocationSuccess with the result and reportLocationFailed
 * with a localized network-error message.
 */
package braneto.com.sighome.module.tabmain.view;

import braneto.com.sighome.http.model.entity.result.ReportLocationResult;

public interface ReportLocationView {

    void reportLocationSuccess(ReportLocationResult reportLocationResult);

    void reportLocationFailed(String msg);
}
