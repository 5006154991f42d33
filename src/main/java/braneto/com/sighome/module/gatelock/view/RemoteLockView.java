/*
 * Callback contract a screen implements to receive a remote-lock SimpleResult or an error message.
 */
package braneto.com.sighome.module.gatelock.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

public interface RemoteLockView {

    public void notifyRemoteLock(SimpleResult simpleResult);

    public void showErrorMsg(String msg);
}
