/*
 * Holds a device-initialization result: dev_index, phone, productid and an init_data bean with a
 * BLE key and an AES key. productid has only a getter, so it can only be filled by means other
 * than a setter.
 */
package braneto.com.sighome.http.model.entity.result;

import java.io.Serializable;

import braneto.com.sighome.http.model.entity.BaseResult;

public class DeviceInitResult extends BaseResult {

    private String dev_index;
    private String phone;
    private String productid;
    private InitDataBean init_data;

    public String getProductid() {
        return productid;
    }

    public void setInit_data(InitDataBean init_data) {
        this.init_data = init_data;
    }

    public InitDataBean getInit_data() {
        return init_data;
    }

    public String getDev_index() {
        return dev_index;
    }

    public void setDev_index(String dev_index) {
        this.dev_index = dev_index;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Holds the two keys as strings; their encoding is not defined here, and the bean implements
     * Serializable by itself.
     */
    public static class InitDataBean implements Serializable {
        private String ble_key;
        private String aes_key;

        public void setBle_key(String ble_key) {
            this.ble_key = ble_key;
        }

        public void setAes_key(String aes_key) {
            this.aes_key = aes_key;
        }

        public String getBle_key() {
            return ble_key;
        }

        public String getAes_key() {
            return aes_key;
        }
    }
}
