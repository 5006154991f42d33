/*
 * Main-thread callbacks from PortkeyLostPresentImpl: the SimpleResult, or the network-error text.
 */
package braneto.com.sighome.module.bleperipheral.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface PortkeyLostView {
    void notifyPortkeyLost(SimpleResult simpleResult);
    void showErrorMsg(String msg);
}
