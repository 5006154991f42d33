/*
 * Presenter contract: remoteModifyFingerAction submits a RemoteModifyFingerRequest, and release()
 * ends the presenter's use once its caller is done.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.RemoteModifyFingerRequest;

public interface RemoteModifyFingerPresent {
    void remoteModifyFingerAction (RemoteModifyFingerRequest request);

    void release ();
}
