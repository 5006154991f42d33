/*
 * Holds a command-5114 request that lists device ids, each wrapped in a small DevicesBean,
 * together with the session id read at construction.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5114.
 */
public class NotifyDeviceUpdateRequest extends BaseRequest {

    private String sessionid;
    private List<DevicesBean> devices;

    public NotifyDeviceUpdateRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5114");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * Only a one-argument constructor is declared, so Java adds no no-argument one and every
     * instance starts with the id it was given.
     */
    public static class DevicesBean {

        private String deviceid;

        public DevicesBean(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }
    }
}
