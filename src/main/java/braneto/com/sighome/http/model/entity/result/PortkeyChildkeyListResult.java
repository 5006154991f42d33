/*
 * Carries a list of devices, each with a mac string, a name and two boolean flags, invalid and
 * lost.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class PortkeyChildkeyListResult extends BaseResult {

    /**
     * Stays null until filled; callers must check it before iterating.
     */
    private List<DeviceListBean> device_list;

    public List<DeviceListBean> getDevice_list() {
        return device_list;
    }

    public void setDevice_list(List<DeviceListBean> device_list) {
        this.device_list = device_list;
    }

    public static class DeviceListBean implements Serializable {

        private String mac;
        private String name;
        /**
         * These are primitive booleans, so when the reply leaves them out both invalid and lost
         * read as false, and a device shows no flag unless the reply sets one.
         */
        private boolean invalid;
        private boolean lost;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }

        public boolean isLost() {
            return lost;
        }

        public void setLost(boolean lost) {
            this.lost = lost;
        }
    }
}
