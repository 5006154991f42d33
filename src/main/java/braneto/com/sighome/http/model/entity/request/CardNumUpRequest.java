/*
 * Holds a device id, a card id and a card_num value, all as strings, with the session id. The
 * session id is set by the constructor; the three other fields stay null until their setters run.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5493.
 */
public class CardNumUpRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String cardid;
    private String card_num;

    /**
     * Reads the session id once from the BaseApplication singleton. A later session change is not
     * seen unless setSessionid is called.
     */
    public CardNumUpRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("5493");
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

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }
}
