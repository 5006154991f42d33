/*
 * Declares no fields of its own, so a reply is read only through what BaseResult provides.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class DevUserAddResult extends BaseResult {

}
