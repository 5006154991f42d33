/*
 * Holds a devicenum count string and a list of devices, each with deviceid, newversion, online and
 * status strings. devicenum is stored separately, and nothing here keeps it equal to
 * devices.size().
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class DeviceNeedRomoteUpdateResult extends BaseResult {

    /**
     * A string, not an int, so callers must parse it.
     */
    private String devicenum;
    /**
     * May be null when absent.
     */
    private List<DevicesBean> devices;

    public String getDevicenum() {
        return devicenum;
    }

    public void setDevicenum(String devicenum) {
        this.devicenum = devicenum;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    /**
     * Serializable so entries can be Java-serialized. All four fields are strings, online and
     * status included, so callers compare them as text.
     */
    public static class DevicesBean implements Serializable {

        private String deviceid;
        private String newversion;
        private String online;
        private String status;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getNewversion() {
            return newversion;
        }

        public void setNewversion(String newversion) {
            this.newversion = newversion;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
