/*
 * Declares one operation that queries places from a QueryPlaceRequest.
 */
package braneto.com.sighome.module.place.presenter;

import braneto.com.sighome.http.model.entity.request.QueryPlaceRequest;

public interface QueryPlacePresenter {

    void queryPlaceAction(QueryPlaceRequest request);
}
