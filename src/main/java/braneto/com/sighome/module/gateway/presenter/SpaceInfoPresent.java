/*
 * Contract for fetching period settings; SpaceSetActivity uses it to preload both periods.
 */
package braneto.com.sighome.module.gateway.presenter;

import braneto.com.sighome.http.model.entity.request.SpaceInfoRequest;

public interface SpaceInfoPresent {
    void spaceInfoAction(SpaceInfoRequest request);

    void release();
}
