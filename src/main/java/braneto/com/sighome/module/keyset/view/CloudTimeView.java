/*
 * Callbacks for an implementer: a CloudTimeResult through notifyCloudTime, or an error message
 * string.
 */
package braneto.com.sighome.module.keyset.view;

import braneto.com.sighome.http.model.entity.result.CloudTimeResult;

public interface CloudTimeView {
    void notifyCloudTime(CloudTimeResult result);
    void showErrorMsg(String msg);
}
