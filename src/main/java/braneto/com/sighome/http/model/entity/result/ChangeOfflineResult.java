/*
 * Holds a single dev_index string, which stays null until set.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class ChangeOfflineResult extends BaseResult {

    private String dev_index;

    public String getDev_index() {
        return dev_index;
    }

    public void setDev_index(String dev_index) {
        this.dev_index = dev_index;
    }
}
