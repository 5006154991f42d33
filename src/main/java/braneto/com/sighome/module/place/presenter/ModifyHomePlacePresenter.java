/*
 * Declares the single operation that takes a ModifyHomePlaceRequest to change a place.
 */
package braneto.com.sighome.module.place.presenter;

import braneto.com.sighome.http.model.entity.request.ModifyHomePlaceRequest;

/**
 *  修改场所
 */
public interface ModifyHomePlacePresenter {

    void modifyHomePlaceAction(ModifyHomePlaceRequest request);
}
