/*
 * Declares nothing of its own, carrying only what BaseResult holds.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class NotifyDeviceUpdateResult extends BaseResult {
}
