/*
 * Login request for command 5013. It carries the login name, password, the device model from
 * StringUtils.getModel, a location that defaults to empty, a model_type of "0" and an auto-login
 * flag. The password field is filled in two ways: the three-argument constructor stores it as
 * passed, while setPasswd stores the SHA256 result from EncryptionUtils. getPasswd returns
 * whichever value was assigned last.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.http.model.entity.BaseRequest;
import braneto.com.sighome.util.EncryptionUtils;

public class LoginRequest extends BaseRequest {

    private String passwd;
    private String loginname;
    private String model;
    private String location;
    private String model_type;

    public static final String MANUL_LOGIN_TAG = "0";
    public static final String AUTO_LOGIN_TAG = "1";

    /**
     * 是否是自动登录  1：自动登录 0：手动登录
     */
    private String is_auto_login;

    public String getIs_auto_login() {
        return is_auto_login;
    }

    public void setIs_auto_login(String is_auto_login) {
        this.is_auto_login = is_auto_login;
    }

    /**
     * Leaves passwd, loginname and is_auto_login null; they are filled through the setters.
     */
    public LoginRequest() {

        this.model = StringUtils.getModel();
        this.model_type = "0";
        this.location = "";
    }


    public LoginRequest(String passwd, String loginname, boolean isAutoLogin) {
        this.passwd = passwd;
        this.loginname = loginname;
        this.model = StringUtils.getModel();
        this.model_type = "0";
        this.location = "";
        // Maps the boolean to a tag: true gives AUTO_LOGIN_TAG "1", and false gives
        // MANUL_LOGIN_TAG "0".
        this.is_auto_login = isAutoLogin ? AUTO_LOGIN_TAG : MANUL_LOGIN_TAG;
    }

    @Override
    public void initCMDid() {
        setCmdid("5013");
    }

    public String getPasswd() {
        return passwd;
    }

    /**
     * Replaces any earlier value. Each call hashes the raw argument it is given, not a hash
     * already stored.
     */
    public void setPasswd(String password) {
        this.passwd = EncryptionUtils.SHA256(password);
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }
}
