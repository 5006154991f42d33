/*
 * Contract for submitting a SpaceSetRequest, with release to detach the view.
 */
package braneto.com.sighome.module.gateway.presenter;

import braneto.com.sighome.http.model.entity.request.SpaceSetRequest;

public interface SpaceSetPresent {
    void spaceSetAction(SpaceSetRequest spaceSetRequest);

    void release();
}
