/*
 * Declares the single operation that takes a DeleteHomePlaceRequest to delete a place.
 */
package braneto.com.sighome.module.place.presenter;

import braneto.com.sighome.http.model.entity.request.DeleteHomePlaceRequest;

/**
 *  删除场所
 */
public interface DeleteHomePlacePresenter {

    void deleteHomePlaceAction(DeleteHomePlaceRequest request);
}
