/*
 * Carries a session id, one device id, a list of integer indexes and a begin/end time window for
 * command 5379. Callers build a TimeLimitBean, fill it and attach it with setTime_limit. The list
 * and the window stay null until they are set.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5379 for one device's warnings; GetWarnRecordsRequest posts to the same id for all devices.
 */
public class GetDeviceWarnRecordsRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list are
     * seen here; it is null when never set.
     */
    private List<Integer> dev_index_list;
    private TimeLimitBean time_limit;

    public GetDeviceWarnRecordsRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5379");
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

    public List<Integer> getDev_index_list() {
        return dev_index_list;
    }

    public void setDev_index_list(List<Integer> dev_index_list) {
        this.dev_index_list = dev_index_list;
    }

    public TimeLimitBean getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(TimeLimitBean time_limit) {
        this.time_limit = time_limit;
    }

    /**
     * This type is separate from GetWarnRecordsRequest.TimeLimitBean even though both have the
     * same shape, so an instance of one cannot be passed to the other's setter. Both times are
     * free strings with no format check here.
     */
    public static class TimeLimitBean {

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
