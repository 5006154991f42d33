/*
 * Builds a request for command 5370 that holds the session id and a nested CancelSettingBean. The
 * bean carries a list of phones and a list of devices.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class DevUserCancelRequest extends BaseRequest {

    private String sessionid;
    /**
     * Null until setCancel_setting is called, because the constructor creates no empty bean.
     */
    private CancelSettingBean cancel_setting;

    public DevUserCancelRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5370");
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setCancel_setting(CancelSettingBean cancel_setting) {
        this.cancel_setting = cancel_setting;
    }

    public String getSessionid() {
        return sessionid;
    }

    public CancelSettingBean getCancel_setting() {
        return cancel_setting;
    }

    /**
     * Holds two string lists. The setters keep the caller's list references, so later changes to
     * those lists show up through the getters and in this request.
     */
    public static class CancelSettingBean {
        private List<String> phones;
        private List<String> devices;

        public void setPhones(List<String> phones) {
            this.phones = phones;
        }

        public void setDevices(List<String> devices) {
            this.devices = devices;
        }

        public List<String> getPhones() {
            return phones;
        }

        public List<String> getDevices() {
            return devices;
        }
    }
}
