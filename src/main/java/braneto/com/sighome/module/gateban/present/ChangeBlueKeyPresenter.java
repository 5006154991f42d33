/*
 * Presenter contract for changing a Bluetooth key's permissions through a
 * ModifyBluKeyPermisRequest, plus release for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.ModifyBluKeyPermisRequest;

public interface ChangeBlueKeyPresenter {
  void modifyBluKeyPermisAction(ModifyBluKeyPermisRequest request);

  void release();
}
