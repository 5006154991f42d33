/*
 * Sends a device id and a list of CardListBean entries, each pairing a card id with an integer
 * is_success. The session id is taken at construction. card_list starts as null and is stored by
 * reference when set.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5496.
 */
public class CardStatusRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private List<CardListBean> card_list;

    public CardStatusRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5496");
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

    public List<CardListBean> getCard_list() {
        return card_list;
    }

    /**
     * Stores the given list itself, not a copy, so entries added to it afterwards are part of this
     * request.
     */
    public void setCard_list(List<CardListBean> card_list) {
        this.card_list = card_list;
    }

    /**
     * Each entry of card_list. Because is_success is a primitive int, an entry whose setter was
     * never called holds 0 rather than null.
     */
    public static class CardListBean {

        private String cardid;
        private int is_success;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public int getIs_success() {
            return is_success;
        }

        public void setIs_success(int is_success) {
            this.is_success = is_success;
        }
    }
}
