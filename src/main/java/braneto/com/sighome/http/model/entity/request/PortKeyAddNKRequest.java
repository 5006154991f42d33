/*
 * Holds a command-5440 request tied to one key, named by key_mac and version, along with a list of
 * devices, each with a mac, a user id and a ble_key_id. The session id comes from the application
 * singleton at construction, and initCMDid sets the command string. The device list stays null
 * until setDevices is called, and the request then keeps the caller's own list.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5440.
 */
public class PortKeyAddNKRequest extends BaseRequest {

    private String sessionid;
    private String key_mac;
    private String version;
    private List<DevicesBean> devices;

    public PortKeyAddNKRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5440");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getKey_mac() {
        return key_mac;
    }

    public void setKey_mac(String key_mac) {
        this.key_mac = key_mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * Each entry pairs a device mac with a user id and a key id; nothing here checks for duplicate
     * macs in the list.
     */
    public static class DevicesBean {

        private String mac;
        private String userid;
        private String ble_key_id;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getBle_key_id() {
            return ble_key_id;
        }

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }
    }
}
