/*
 * Holds a single timestamp string that callers parse themselves; it is null if absent.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

/**
 * timestamp is the server time in seconds.
 */
public class CloudTimeResult extends BaseResult {

    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
