/*
 * Models the lock-status part of a gate-lock response: a wrapper holding one LockStatusBean whose
 * fields keep raw string values like those in the sample, such as "88" for battery or "off" for
 * mode_type. Callers compare door_opening and back_locking against the string constants here
 * instead of parsing numbers. No field is checked or converted on the way in or out.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GateLockStatusResult extends BaseResult {

    /**
     * lock_status : {"online":"","version":"1","door_opening":"","back_locking":"","battery":"88","time_interval":"","mode_type":"off"}
     */

    private LockStatusBean lock_status;

    public void setLock_status(LockStatusBean lock_status) {
        this.lock_status = lock_status;
    }

    public LockStatusBean getLock_status() {
        return lock_status;
    }

    public static class LockStatusBean {
        /**
         * 0 : 锁已关
         * 1 : 锁已开
         */
        public final static String BACK_LOCKING_TRUE = "1";
        /**
         * Compare against getBack_locking() with equals; a null or empty value matches neither
         * constant.
         */
        public final static String BACK_LOCKING_FALSE = "0";
        /**
         * 0 : 门已关
         * 1 : 门已开
         */
        public final static String DOOR_OPENING_TRUE = "1";
        /**
         * Match these against getDoor_opening() with equals; any value other than "0" or "1", null
         * included, falls under neither constant.
         */
        public final static String DOOR_OPENING_FALSE = "0";

        /**
         * online : 1
         * version :
         * door_opening :
         * back_locking :
         * battery : 88
         * time_interval :
         * mode_type :
         */

        private String online;
        private String version;
        private String door_opening;
        private String back_locking;
        /**
         * Kept as text, so a reading such as "88" must be parsed by the caller before any numeric
         * comparison.
         */
        private String battery;
        private String time_interval;
        private String mode_type;

        public void setOnline(String online) {
            this.online = online;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setDoor_opening(String door_opening) {
            this.door_opening = door_opening;
        }

        public void setBack_locking(String back_locking) {
            this.back_locking = back_locking;
        }

        public void setBattery(String battery) {
            this.battery = battery;
        }

        public String getOnline() {
            return online;
        }

        public String getVersion() {
            return version;
        }

        /**
         * 0 : 门关闭
         * 1 : 门开启
         */
        public String getDoor_opening() {
            return door_opening;
        }

        /**
         * 0 : 门锁锁上
         * 1 : 门锁打开
         */
        public String getBack_locking() {
            return back_locking;
        }

        public String getBattery() {
            return battery;
        }

        public String getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(String time_interval) {
            this.time_interval = time_interval;
        }

        public String getMode_type() {
            return mode_type;
        }

        public void setMode_type(String mode_type) {
            this.mode_type = mode_type;
        }
    }
}
