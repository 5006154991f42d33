/*
 * Presenter contract that sends an UnSendMessagesRequest, plus release for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.UnSendMessagesRequest;

public interface UnSendMessagesPresenter {
  void release();
  void unSendMessagesAction(UnSendMessagesRequest request);
}
