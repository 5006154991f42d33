/*
 * Presenter contract for cancelling a shared key with a CancelShareKeyRequest, plus release for
 * teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.CancelShareKeyRequest;

public interface CancelShareKeyPresenter {
  void cancelShareKeyAction(CancelShareKeyRequest request);

  void release();
}
