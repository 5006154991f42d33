/*
 * Holds a sync period and a heartbeat period as strings; no unit is given here, and a caller must
 * parse each to a number, handling null when it was never set.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class SpaceInfoResult extends BaseResult {

    private String sync_period;
    private String heartbeat_period;

    public String getSync_period() {
        return sync_period;
    }

    public void setSync_period(String sync_period) {
        this.sync_period = sync_period;
    }

    public String getHeartbeat_period() {
        return heartbeat_period;
    }

    public void setHeartbeat_period(String heartbeat_period) {
        this.heartbeat_period = heartbeat_period;
    }
}
