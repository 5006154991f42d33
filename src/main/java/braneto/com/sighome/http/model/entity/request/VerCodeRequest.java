/*
 * Carries only the phone passed to the constructor and an optional gettype. No session id is
 * included.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5004.
 */
public class VerCodeRequest extends BaseRequest {

    private String phone;
    /**
     * Optional; it stays null unless setGettype is called after construction.
     */
    private String gettype;

    public VerCodeRequest(String phone) {
        this.phone = phone;
    }

    @Override
    public void initCMDid() {
        setCmdid("5004");
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGettype() {
        return gettype;
    }

    public void setGettype(String gettype) {
        this.gettype = gettype;
    }
}
