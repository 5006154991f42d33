/*
 * Presenter contract for fetching device warning records with a GetDeviceWarnRecordsRequest, plus
 * release for teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.GetDeviceWarnRecordsRequest;

public interface GetDeviceWarnRecordsPresenter {
  void getDeviceWarnRecordsAction(GetDeviceWarnRecordsRequest request);
  void release();
}
