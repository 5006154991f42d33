/*
 * Carries a card-modification command for one device. The session id comes from the application
 * when the object is constructed, and the caller fills in deviceid and the setting objects through
 * setters. card_setting and pic_setting both use CardSettingBean, which holds card and face
 * identifiers, display names, a picture string and a nested begin/end validity window.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3031 (IC card). Changing a face sends the same body with setCmdid("3039").
 */
public class RemoteModifyIcRequest extends BaseRequest {

    /**
     * Read only once, in the constructor. A request created before the session id changes keeps
     * the old value unless setSessionid is called.
     */
    private String sessionid;
    private String deviceid;
    /**
     * Both setting fields share CardSettingBean, and whichever one is never set stays null.
     */
    private CardSettingBean card_setting;
    private CardSettingBean pic_setting;

    /**
     * Only the session id is filled in here. deviceid and both settings remain null until their
     * setters run.
     */
    public RemoteModifyIcRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3031");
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

    public CardSettingBean getPic_setting() {
        return pic_setting;
    }

    public void setPic_setting(CardSettingBean pic_setting) {
        this.pic_setting = pic_setting;
    }

    /**
     * A plain holder in which every field starts null and none is validated, so callers decide
     * which of cardid, faceid and picture apply.
     */
    public static class CardSettingBean {

        private String cardid;
        private String faceid;
        private String name;
        private String card_name;
        private String picture;
        /**
         * Times are held as strings with no format check. begin and end are set independently, so
         * nothing enforces begin before end.
         */
        private ValidTimeBean valid_time;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getFaceid() {
            return faceid;
        }

        public void setFaceid(String faceid) {
            this.faceid = faceid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public ValidTimeBean getValid_time() {
            return valid_time;
        }

        public void setValid_time(ValidTimeBean valid_time) {
            this.valid_time = valid_time;
        }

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
