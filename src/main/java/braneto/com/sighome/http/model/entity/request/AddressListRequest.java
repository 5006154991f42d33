/*
 * Request with no fields beyond the inherited cmdid and authid; only the command id set in
 * initCMDid tells it apart.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5478.
 */
public class AddressListRequest extends BaseRequest {

    @Override
    public void initCMDid() {
        setCmdid("5478");
    }
}
