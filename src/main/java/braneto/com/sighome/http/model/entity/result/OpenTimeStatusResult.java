/*
 * Carries a status string and an end time string from one reply, both unparsed, so any date
 * handling or status comparison is left to the caller.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class OpenTimeStatusResult extends BaseResult {

    private String status;
    private String end_time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
