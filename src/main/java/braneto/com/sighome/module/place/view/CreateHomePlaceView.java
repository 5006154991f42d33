/*
 * Callback contract for creating a home place: success receives the creation result, failure a
 * message.
 */
package braneto.com.sighome.module.place.view;

import braneto.com.sighome.http.model.entity.result.CreateHomePlaceResult;

public interface CreateHomePlaceView {

    void createHomePlaceSuccess(CreateHomePlaceResult result);

    void createHomePlaceFailed(String message);
}
