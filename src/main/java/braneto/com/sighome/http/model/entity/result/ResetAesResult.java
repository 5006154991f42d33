/*
 * Carries one aes_key string from a reset reply; it stays null until set, and nothing here checks
 * its format.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class ResetAesResult extends BaseResult {

    private String aes_key;

    public String getAes_key() {
        return aes_key;
    }

    public void setAes_key(String aes_key) {
        this.aes_key = aes_key;
    }
}
