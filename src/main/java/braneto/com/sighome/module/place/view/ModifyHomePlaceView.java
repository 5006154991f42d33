/*
 * Receives the outcome of modifying a home place: a result or an error message.
 */
package braneto.com.sighome.module.place.view;

import braneto.com.sighome.http.model.entity.BaseResult;

public interface ModifyHomePlaceView {

    void modifyHomePlaceSuccess(BaseResult result);

    void modifyHomePlaceFailed(String errorMsg);
}
