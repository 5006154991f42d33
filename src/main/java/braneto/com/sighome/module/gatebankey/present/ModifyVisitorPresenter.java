/*
 * Contract for submitting a visitor permission change and then detaching from the view.
 */
package braneto.com.sighome.module.gatebankey.present;

import braneto.com.sighome.http.model.entity.request.ModifyVisitorPermisRequest;

public interface ModifyVisitorPresenter {
    void modifyVisitorPermisAction(ModifyVisitorPermisRequest request);
    void release();
}
