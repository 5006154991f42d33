/*
 * Presenter contract that sends a CancelMessageRequest, plus release for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.CancelMessageRequest;

public interface CancelMessagesPresenter {
  void CancelMessageAction(CancelMessageRequest request);

  void release();
}
