/*
 * Callbacks the bind presenter uses: the server result on success, a display message on failure.
 */
package braneto.com.sighome.module.aircondition.view;

import braneto.com.sighome.http.model.entity.result.BindConditionResult;

public interface BindConditionView {
    void bindConditionSuccess(BindConditionResult result);

    void bindConditionFailed(String msg);
}
