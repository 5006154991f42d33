/*
 * Holds a key id and a key as two flat strings, unlike the reset results that nest them in a
 * KeysBean, and has no aes_key field.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class ResetLockBleKeyResult extends BaseResult {

    private String ble_key_id;
    private String ble_key;

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public void setBle_key(String ble_key) {
        this.ble_key = ble_key;
    }

    public String getBle_key_id() {
        return ble_key_id;
    }

    public String getBle_key() {
        return ble_key;
    }
}
