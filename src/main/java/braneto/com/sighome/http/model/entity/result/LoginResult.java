/*
 * Holds a login response's session and profile strings plus an optional abnormal-login part.
 * AbnormalBean keeps a model code and a login time, and its toString builds a localized notice
 * from a string resource, or returns empty text when either value is missing.
 */
package braneto.com.sighome.http.model.entity.result;

import android.text.TextUtils;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.http.model.entity.BaseResult;

public class LoginResult extends BaseResult {

    private String sessionid;
    private String usrid;
    private String phone;
    private String email;
    private String usrname;
    private String iconid;
    private AbnormalBean abnormal;


    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }

    public void setIconid(String iconid) {
        this.iconid = iconid;
    }

    public void setAbnormal(AbnormalBean abnormal) {
        this.abnormal = abnormal;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getUsrid() {
        return usrid;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getUsrname() {
        return usrname;
    }

    public String getIconid() {
        return iconid;
    }

    public AbnormalBean getAbnormal() {
        return abnormal;
    }

    public static class AbnormalBean {

        private String model_code;
        private String login_time;

        public void setModel_code(String model_code) {
            this.model_code = model_code;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public String getModel_code() {
            return model_code;
        }

        public String getLogin_time() {
            return login_time;
        }
        /**
         * 获取异常数据
         */
        @Override
        public String toString() {
            // Both values must be non-empty, otherwise "" is returned, so callers can test for an
            // empty notice. Every hyphen in login_time gets a trailing space, so "a-b-c" becomes
            // "a- b- c"; it is passed as the first format argument and model_code as the second.
            if (!TextUtils.isEmpty(model_code)&&!TextUtils.isEmpty(login_time)) {
                // Reads the resource through the application object returned by
                // BaseApplication.getInstance(), so this call relies on that object being
                // available.
                return BaseApplication.getInstance().getString(R.string.str_login_exception,login_time.replace("-","- "),model_code);
            }
            return  "";
        }
    }
}
