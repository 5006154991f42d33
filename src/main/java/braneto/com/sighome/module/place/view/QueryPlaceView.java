/*
 * Receives the outcome of querying places: the query result or an error message.
 */
package braneto.com.sighome.module.place.view;

import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;

public interface QueryPlaceView {

    void queryPlaceSuccess(QueryPlaceResult result);

    void queryPlaceFailed(String errorMsg);
}
