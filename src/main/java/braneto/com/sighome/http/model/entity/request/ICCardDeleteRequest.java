/*
 * Carries the identifiers for command 3024: a session id, device id, user id, card id, card number
 * and face id, plus is_data_report and set_failed strings. All are optional strings left null
 * until set. setCMDID lets a caller replace the command id. Because initCMDid also goes through
 * setCmdid, the order of those two calls decides which id is left.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 3024 (IC card). Deleting a face sends the same body with setCMDID("3040").
 */
public class ICCardDeleteRequest extends BaseRequest {

    private String sessionid;
    private String deviceid;
    private String userid;
    private String cardid;
    private String card_num;
    /**
     * Sits beside the card identifiers in the same body; nothing here requires any one identifier
     * to be set or forbids setting several.
     */
    private String faceid;
    private String is_data_report;
    private String set_failed;

    public ICCardDeleteRequest() {
        this.sessionid = BaseApplication.getInstance().getSessionId();
    }

    @Override
    public void initCMDid() {
        setCmdid("3024");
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getFaceid() {
        return faceid;
    }

    public void setFaceid(String faceid) {
        this.faceid = faceid;
    }

    public String getIs_data_report() {
        return is_data_report;
    }

    public void setIs_data_report(String is_data_report) {
        this.is_data_report = is_data_report;
    }

    public String getSet_failed() {
        return set_failed;
    }

    public void setSet_failed(String set_failed) {
        this.set_failed = set_failed;
    }

    /**
     * Only forwards the id; it does not check that the value is one the receiver accepts.
     */
    public void setCMDID(String cmdid) {
        setCmdid(cmdid);
    }
}
