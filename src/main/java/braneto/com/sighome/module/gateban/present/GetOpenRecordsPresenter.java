/*
 * Presenter contract for fetching gate open records with a GateOpenRecordsRequest, plus release
 * for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.GateOpenRecordsRequest;

public interface GetOpenRecordsPresenter {
  void getOpenRecordsAction(GateOpenRecordsRequest request);
  void release();
}
