/*
 * Presenter contract for fetching Bluetooth keys with a GetBluKeysRequest, plus release for
 * teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.GetBluKeysRequest;

public interface GateBanKeysPresenter {
  void getBluKeysAction(GetBluKeysRequest request);
  void release();
}
