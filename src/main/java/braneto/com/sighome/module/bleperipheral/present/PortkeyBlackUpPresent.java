/*
 * Presenter contract for uploading a PortkeyBlackUploadRequest, with release detaching the
 * presenter's view.
 */
package braneto.com.sighome.module.bleperipheral.present;

import braneto.com.sighome.http.model.entity.request.PortkeyBlackUploadRequest;

public interface PortkeyBlackUpPresent {
    void portkeyBlackUploadAction(PortkeyBlackUploadRequest request);

    void release();
}
