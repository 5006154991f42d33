/*
 * Declares the single operation that takes a CreateHomePlaceRequest to create a place.
 */
package braneto.com.sighome.module.place.presenter;

import braneto.com.sighome.http.model.entity.request.CreateHomePlaceRequest;

/**
 *  创建场所
 */
public interface CreateHomePlacePresenter {

    void createHomePlaceAction(CreateHomePlaceRequest request);
}
