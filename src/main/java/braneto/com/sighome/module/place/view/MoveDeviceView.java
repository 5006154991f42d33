/*
 * Receives the outcome of moving a device: a result or an error message.
 */
package braneto.com.sighome.module.place.view;

import braneto.com.sighome.http.model.entity.BaseResult;

public interface MoveDeviceView {

    void moveSuccess(BaseResult result);

    void moveFailed(String errorMsg);
}
