/*
 * Receives the server's reply to an OTA result report, or an error message to show.
 */
package braneto.com.sighome.module.ota.view;

import braneto.com.sighome.http.model.entity.result.SimpleResult;

/**
 * OTA结果视图接口
 */
public interface OTAResultView {
    void notifyOTAResult(SimpleResult result);
    void showError(String msg);
}
