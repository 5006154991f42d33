/*
 * Carries a session id, a device id, a card_type string and an integer min/max range under command
 * 5452. The range is a NumberLimit attached through setNumber_limit. setCMDID can swap the command
 * id while the body stays the same.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5452 (IC cards). Face records send the same body with setCMDID("5604").
 */
public class ICCardRecordRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String card_type;
    private NumberLimit number_limit;

    public ICCardRecordRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5452");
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

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public NumberLimit getNumber_limit() {
        return number_limit;
    }

    public void setNumber_limit(NumberLimit number_limit) {
        this.number_limit = number_limit;
    }

    /**
     * Goes through setCmdid just as initCMDid does, so the id left in place depends on which of
     * the two is called last.
     */
    public void setCMDID(String cmdid) {
        setCmdid(cmdid);
    }

    /**
     * Both bounds are primitives that default to 0, so an unfilled NumberLimit reads as min 0, max
     * 0. Nothing checks that min is at most max.
     */
    public static class NumberLimit {

        private int min;
        private int max;

        public int getMin() {
            return min;
        }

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
