/*
 * Adds no fields or methods, so an instance holds only what BaseResult declares.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class SimpleResult extends BaseResult {
}
