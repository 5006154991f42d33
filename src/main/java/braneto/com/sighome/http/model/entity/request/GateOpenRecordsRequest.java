/*
 * Queries open records for one device. Next to the session id and device id, it carries an
 * open_time string, a TimeLimitBean time window and a NumberLimit pair of ints. The constructor
 * sets only the session id, so both nested beans are null until the caller builds them and
 * attaches them with their setters.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5365.
 */
public class GateOpenRecordsRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String open_time;
    private TimeLimitBean time_limit;
    private NumberLimit number_limit;

    /**
     * Sets only the session id; open_time, time_limit and number_limit all start as null.
     */
    public GateOpenRecordsRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5365");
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

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public TimeLimitBean getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(TimeLimitBean time_limit) {
        this.time_limit = time_limit;
    }

    public NumberLimit getNumber_limit() {
        return number_limit;
    }

    public void setNumber_limit(NumberLimit number_limit) {
        this.number_limit = number_limit;
    }

    /**
     * Holds begin_time and end_time as plain strings. No parsing or ordering check happens here.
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

    /**
     * Holds min and max as primitive ints, so a bean created without setters holds min 0 and max
     * 0.
     */
    public static class NumberLimit {

        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        /**
         * Stores the value as given, with no check that min stays at or below max; for example,
         * setMin(10) after setMax(5) leaves min 10 and max 5.
         */
        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }
}
