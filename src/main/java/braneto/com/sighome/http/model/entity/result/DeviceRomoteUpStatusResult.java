/*
 * Holds a remote firmware-update status: a device count string and a list of per-device entries.
 * Each entry carries identity fields and a status code, and getUpdateResult turns that code into
 * display text.
 */
package braneto.com.sighome.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class DeviceRomoteUpStatusResult extends BaseResult{

    /**
     * Kept as a string and never checked against the size of devices.
     */
    private String devicenum;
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

    public static class DevicesBean{
        /**
         * The status codes are compared as strings; there are three negative failure codes and
         * four non-negative codes, numbered 1 to 4.
         */
        public static final String UPDATE_WAITING="1";
        public static final String UPDATE_ING="2";
        public static final String UPDATE_FAILED_TIME="-1";
        public static final String UPDATE_LOAD_FAILED="-2";
        public static final String UPDATE_VERSION_FAILED="-3";
        public static final String UPDATE_LOAD_SUCCESS="4";
        public static final String UPDATE_SUCCESSED="3";

        private String deviceid;
        private String name;
        private String devicetype;
        private String productid;
        private String logotype;
        private String info;
        private String status;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getLogotype() {
            return logotype;
        }

        public void setLogotype(String logotype) {
            this.logotype = logotype;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Walks a chain of equals checks. The three negative codes share one failure text, "2" and
         * "4" share one in-progress text, and "3" and "1" each have their own text. For example,
         * "-2" returns the same text as "-1". Status must be non-null, because a null status
         * throws NullPointerException before the fallback is reached.
         */
        public String getUpdateResult(){
            if (getStatus().equals(UPDATE_FAILED_TIME)){
                return "升级失败";
            } else if (getStatus().equals(UPDATE_LOAD_FAILED)){
                return "升级失败";
            } else if (getStatus().equals(UPDATE_VERSION_FAILED)){
                return "升级失败";
            } else if (getStatus().equals(UPDATE_SUCCESSED)){
                return "升级成功";
            } else if (getStatus().equals(UPDATE_ING)){
                return "升级中";
            }else if (getStatus().equals(UPDATE_LOAD_SUCCESS)){
                return "升级中";
            } else if (getStatus().equals(UPDATE_WAITING)){
                return "等待升级";
            }else {
                // The fallback for any code not listed above, such as "0" or "5".
                return "未知错误";
            }
        }
    }
}
