package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

/**
 * Adds deviceid, dev_index and phone to BaseResult. All are plain strings and stay null until set.
 */
public class BindDeviceResult extends BaseResult {
    private String deviceid;
    private String dev_index;
    private String phone;

    public String getDeviceid() {
        return deviceid;
    }

    public String getDev_index() {
        return dev_index;
    }

    public void setDev_index(String dev_index) {
        this.dev_index = dev_index;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
