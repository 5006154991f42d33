/*
 * Callback contract a screen implements to receive an AES reset result or an error message.
 */
package braneto.com.sighome.module.gatelock.view;

import braneto.com.sighome.http.model.entity.result.ResetAesResult;

public interface ResetAesView {

    public void notifyResetAES(ResetAesResult aesResult);

    public void showErrorMsg(String msg);

}
