/*
 * Receives the outcome of deleting a home place: a result on success or an error message.
 */
package braneto.com.sighome.module.place.view;

import braneto.com.sighome.http.model.entity.BaseResult;

public interface DeleteHomePlaceView {

    void deleteHomePlaceSuccess(BaseResult result);

    void deleteHomePlaceFailed(String errorMsg);
}
