/*
 * Presenter contract for unbinding with an UnBindRequest, plus release for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.UnBindRequest;

public interface UnBindPresenter {
  void release();
  void unBindAction(UnBindRequest request);
}
