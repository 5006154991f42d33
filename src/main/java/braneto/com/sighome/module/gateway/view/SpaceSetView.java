/*
 * Receives the SimpleResult from SpaceSetPresentImpl, or its network-error string.
 */
package braneto.com.sighome.module.gateway.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface SpaceSetView {
    void showErrmsg(String err);
    void notifySpaceSet(SimpleResult result);
}
