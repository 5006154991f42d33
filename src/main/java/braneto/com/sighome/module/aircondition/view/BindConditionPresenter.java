/*
 * Contract for sending a bind-condition request on behalf of a view.
 */
package braneto.com.sighome.module.aircondition.view;

import braneto.com.sighome.http.model.entity.request.BindConditionRequest;

public interface BindConditionPresenter {
    void bindConditionAction(BindConditionRequest request);
}
