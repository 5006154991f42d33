package braneto.com.sighomesdk.entity.req;

/*
 * STAND-IN for CardEntity of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK, not served by
 * Maven Central): the card that SIGLockApi.nfcCardAction writes to or deletes from an older lock.
 */
/**
 * IC卡：卡号和有效期（秒，0 为永久）
 */
public class CardEntity {
    private String cardNum;
    private long startTime;
    private long endTime;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
