/*
 * Declares one presenter call that sends a CheckPortkeyBlackRequest; there is no release method.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.CheckPortkeyBlackRequest;

public interface CheckPortkeyBlackPresent {
    void checkPortkeyBlackAction(CheckPortkeyBlackRequest request);
}
