/*
 * Sets only the command id and holds no session id or other field.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5001.
 */
public class CheckPhoneNumRequest extends BaseRequest {

    @Override
    public void initCMDid() {
        setCmdid("5001");
    }
}
