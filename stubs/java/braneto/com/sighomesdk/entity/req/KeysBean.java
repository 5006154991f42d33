package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;

/*
 * STAND-IN for KeysBean of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK, not served by
 * Maven Central): a user's Bluetooth key for one lock, as the server hands it out (the "keys" of a
 * KeyListBean) and as SIGLockApi presents it to the lock.
 */
/**
 * 蓝牙钥匙：钥匙id、蓝牙key、AES key、有效期（秒的字符串，end_time "0" 为永久）
 */
public class KeysBean implements Serializable {
    private String ble_key_id;
    private String ble_key;
    private String aes_key;
    private ValidTimeBean valid_time;

    public String getBle_key_id() {
        return ble_key_id;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public String getBle_key() {
        return ble_key;
    }

    public void setBle_key(String ble_key) {
        this.ble_key = ble_key;
    }

    public String getAes_key() {
        return aes_key;
    }

    public void setAes_key(String aes_key) {
        this.aes_key = aes_key;
    }

    public ValidTimeBean getValid_time() {
        return valid_time;
    }

    public void setValid_time(ValidTimeBean valid_time) {
        this.valid_time = valid_time;
    }

    public static class ValidTimeBean implements Serializable {
        private String begin_time;
        private String end_time;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
