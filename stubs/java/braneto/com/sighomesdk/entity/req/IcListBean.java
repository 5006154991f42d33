package braneto.com.sighomesdk.entity.req;

/*
 * STAND-IN for IcListBean of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK, not served by
 * Maven Central): one card of a batch written by SIGLockApi.setSomeCardsAction / setSomeAddCardsAction.
 * The app marks isSuccess when the SDK reports the card written.
 */
/**
 * 批量配卡中的一张卡：卡id、卡号、用户id、有效期（秒的字符串，"0" 为永久）
 */
public class IcListBean {
    public boolean isSuccess;
    private String cardid;
    private String card_num;
    private String userid;
    private String begin_time;
    private String end_time;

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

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
