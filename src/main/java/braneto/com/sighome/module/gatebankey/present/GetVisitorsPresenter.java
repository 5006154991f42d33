/*
 * Contract for fetching a device's visitor list and detaching from the view.
 */
package braneto.com.sighome.module.gatebankey.present;

import braneto.com.sighome.http.model.entity.request.GetVisitorsRequest;

public interface GetVisitorsPresenter {
    void getVisitorsAction(GetVisitorsRequest request);
    void release();
}
