package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

/**
 * deviceid is the id of the bound air conditioner.
 */
public class BindConditionResult extends BaseResult {
    private String deviceid;

    public String getDeviceid() {
        return deviceid;
    }
}
