/*
 * Callback contract for remote fingerprint changes: the simple result, or an error message.
 */
package braneto.com.sighome.module.codekeyshare.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * 远程修改指纹
 */
public interface RemoteModifyFingerView {
    void notifyRemoteModifyFinger(SimpleResult result);

    void showError(String msg);
}
