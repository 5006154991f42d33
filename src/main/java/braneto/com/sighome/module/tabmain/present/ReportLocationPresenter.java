/*
 * Contract for sending a location report request; no release method is declared.
 */
package braneto.com.sighome.module.tabmain.present;

import braneto.com.sighome.http.model.entity.request.ReportLocationRequest;

public interface ReportLocationPresenter {
    void reportLocationAction(ReportLocationRequest request);
}
