/*
 * Builds the body for command 3023 from a session id, a device id, an is_data_report string and
 * two slots of the same CardSettingBean type, card_setting and pic_setting. Each CardSettingBean
 * holds user, name, phone, card and picture strings plus a ValidTimeBean window. These are filled
 * bottom-up and then attached through the matching setter. Because both slots share one type,
 * every field exists in each slot and the caller chooses which to fill; unfilled fields stay null.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3023 (IC card). Adding a face sends the same body with setCmdid("3038").
 */
public class ICCardAddRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String is_data_report;
    /**
     * This field has the same type as pic_setting. Passing one CardSettingBean instance to both
     * setters makes both fields refer to that one object, so a change through either shows in the
     * other.
     */
    private CardSettingBean card_setting;
    private CardSettingBean pic_setting;

    public ICCardAddRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3023");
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

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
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
     * A plain holder with no checks: card_num, card_type and picture are all strings stored as
     * given, and valid_time stays null unless a ValidTimeBean is attached.
     */
    public static class CardSettingBean {

        private String userid;
        private String name;
        private String phone;
        private String card_name;
        private String card_num;
        private String card_type;
        /**
         * Stored as one string exactly as passed in; this class does no encoding and no size
         * check.
         */
        private String picture;
        private ValidTimeBean valid_time;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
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

        /**
         * Begin and end are independent strings; nothing enforces that both are set or that begin
         * comes first.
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
