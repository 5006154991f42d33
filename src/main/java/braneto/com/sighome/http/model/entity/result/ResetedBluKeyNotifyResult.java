/*
 * Wraps one nested KeysBean with a key id, a key and an aes_key; the outer class only stores the
 * bean, so getKeys returns null until setKeys is called.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class ResetedBluKeyNotifyResult extends BaseResult {

    private KeysBean keys;

    public void setKeys(KeysBean keys) {
        this.keys = keys;
    }

    public KeysBean getKeys() {
        return keys;
    }

    /**
     * Unlike the beans in QueryPlaceResult it does not implement Serializable; it has no
     * constructor, so every field starts null.
     */
    public static class KeysBean {

        private String ble_key_id;
        private String ble_key;
        private String aes_key;

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }

        public void setBle_key(String ble_key) {
            this.ble_key = ble_key;
        }

        public void setAes_key(String aes_key) {
            this.aes_key = aes_key;
        }

        public String getBle_key_id() {
            return ble_key_id;
        }

        public String getBle_key() {
            return ble_key;
        }

        public String getAes_key() {
            return aes_key;
        }
    }
}
