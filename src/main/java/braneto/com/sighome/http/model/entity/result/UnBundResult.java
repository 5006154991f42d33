/*
 * Empty subclass of BaseResult, a separate type from UnBindResult although neither declares any
 * member.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class UnBundResult extends BaseResult {
}
