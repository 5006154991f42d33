/*
 * Pairs a phone number with a verification code, both given to the constructor. checktype is
 * optional and stays null unless set, and no session id is carried.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5006.
 */
public class ValidateVerCodeRequest extends BaseRequest {

    private String phone;
    private String vercode;
    /**
     * Not set by the constructor, so callers that need it must call setChecktype before the
     * request is used.
     */
    private String checktype;

    public ValidateVerCodeRequest(String phone, String vercode) {
        this.phone = phone;
        this.vercode = vercode;
    }

    @Override
    public void initCMDid() {
        setCmdid("5006");
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    public String getChecktype() {
        return checktype;
    }

    public void setChecktype(String checktype) {
        this.checktype = checktype;
    }
}
