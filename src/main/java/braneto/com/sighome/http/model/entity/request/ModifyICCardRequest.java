/*
 * Holds the fields of a command-5474 request that edits one card on a device: the session id, the
 * target device id and a nested card setting with a card id, a name and a validity window. The
 * constructor copies the current session id from the application singleton. initCMDid stamps the
 * command string through the inherited setter. Callers fill the remaining fields through the
 * setters.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5474.
 */
public class ModifyICCardRequest extends BaseRequest {

    /**
     * Read once in the constructor, so a request built before the session changes keeps the
     * earlier id unless setSessionid replaces it.
     */
    private String sessionid;
    private String deviceid;
    private CardSettingBean card_setting;

    public ModifyICCardRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5474");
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

    public CardSettingBean getCard_setting() {
        return card_setting;
    }

    public void setCard_setting(CardSettingBean card_setting) {
        this.card_setting = card_setting;
    }

    /**
     * Nested value holder for the card being edited; all three fields start null and nothing here
     * checks that they are set.
     */
    public static class CardSettingBean {

        private String cardid;
        private String card_name;
        private ValidTimeBean valid_time;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

        /**
         * Begin and end times stay plain strings with no parsing or ordering check, so whatever
         * format and order the caller passes is kept as is.
         */
        public static class ValidTimeBean {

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
}
