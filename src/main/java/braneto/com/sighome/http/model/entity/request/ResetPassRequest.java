package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.http.model.entity.BaseRequest;
import braneto.com.sighome.util.EncryptionUtils;

/**
 * Request with command id 5024. The new password is stored as its SHA-256, the form LoginRequest sends.
 */
public class ResetPassRequest extends BaseRequest {

    private String phone;
    private String passwd;

    public ResetPassRequest(String phone, String passwd) {
        this.phone = phone;
        this.passwd = EncryptionUtils.SHA256(passwd);
    }

    @Override
    public void initCMDid() {
        setCmdid("5024");
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
