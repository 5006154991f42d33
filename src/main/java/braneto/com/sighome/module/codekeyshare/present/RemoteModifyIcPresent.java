/*
 * Presenter contract with two actions that share one request type: remoteModifyIcAction and
 * remoteModifyFaceAction both take a RemoteModifyIcRequest, and release() ends the presenter's
 * use.
 */
package braneto.com.sighome.module.codekeyshare.present;

import braneto.com.sighome.http.model.entity.request.RemoteModifyIcRequest;

public interface RemoteModifyIcPresent {
    void  remoteModifyIcAction (RemoteModifyIcRequest request);

    void  remoteModifyFaceAction (RemoteModifyIcRequest request);

    void release ();
}
