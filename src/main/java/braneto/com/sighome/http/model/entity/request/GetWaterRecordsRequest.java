/*
 * Carries a session id, a device id, a type string and a begin/end time period under command 5420.
 * A caller fills a TimePeriodBean and attaches it with setTime_period; without it, the period
 * field stays null.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5420.
 */
public class GetWaterRecordsRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String type;
    private TimePeriodBean time_period;

    public GetWaterRecordsRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5420");
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TimePeriodBean getTime_period() {
        return time_period;
    }

    public void setTime_period(TimePeriodBean time_period) {
        this.time_period = time_period;
    }

    /**
     * This nested type is not shared with the time window classes of the warning requests, even
     * though its two string fields match theirs.
     */
    public static class TimePeriodBean {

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
