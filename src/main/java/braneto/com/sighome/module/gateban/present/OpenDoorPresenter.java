/*
 * Presenter contract for uploading an open record with an UpOpenRecordRequest, plus release for
 * teardown.
 */
package braneto.com.sighome.module.gateban.present;

import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;

public interface OpenDoorPresenter {
  void release();
  void upOpenRecordAction(UpOpenRecordRequest request);
}
