/*
 * Receives a SpaceInfoResult, or an error message string through showErrmsg.
 */
package braneto.com.sighome.module.gateway.view;

import braneto.com.sighome.http.model.entity.result.SpaceInfoResult;

public interface SpaceInfoView {
    void showErrmsg(String err);
    void notifySpaceInfo(SpaceInfoResult result);
}
