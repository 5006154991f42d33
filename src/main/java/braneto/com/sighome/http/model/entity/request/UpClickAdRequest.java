/*
 * Carries phone, url and position strings. Unlike most requests here, it has no constructor and no
 * session id, so all three fields start null.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5479.
 */
public class UpClickAdRequest extends BaseRequest {

    private String phone;
    private String url;
    /**
     * A free-form string with no range check.
     */
    private String position;

    @Override
    public void initCMDid() {
        setCmdid("5479");
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
