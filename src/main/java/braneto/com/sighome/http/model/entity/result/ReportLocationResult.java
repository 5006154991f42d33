/*
 * Adds nothing to BaseResult; the empty subclass only gives this reply its own type.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class ReportLocationResult extends BaseResult {

}
