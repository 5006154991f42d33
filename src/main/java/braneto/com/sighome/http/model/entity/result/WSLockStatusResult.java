/*
 * Carries one device's details from a status reply: a mac string, a name, a key string and a
 * battery level.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;

import braneto.com.sighome.http.model.entity.BaseResult;

public class WSLockStatusResult extends BaseResult {

    /**
     * Null if the reply has no device block, so every read through it must be guarded.
     */
    private WSDeviceInfo device_info;

    public WSDeviceInfo getDevice_info() {
        return device_info;
    }

    public void setDevice_info(WSDeviceInfo device_info) {
        this.device_info = device_info;
    }

    public static class WSDeviceInfo implements Serializable {

        private String mac;
        private String name;
        private String bleKey;
        /**
         * A boxed Integer, so a missing level stays null instead of 0; unboxing it into an int
         * without a null check throws NullPointerException.
         */
        private Integer battery;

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

        public String getBleKey() {
            return bleKey;
        }

        public void setBleKey(String bleKey) {
            this.bleKey = bleKey;
        }

        public Integer getBattery() {
            return battery;
        }

        public void setBattery(Integer battery) {
            this.battery = battery;
        }
    }
}
