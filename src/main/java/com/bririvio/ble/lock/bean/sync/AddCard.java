/*
 * Card number and validity window of an add-card request, all strings. There are only getters and
 * no constructor, so this class never assigns its fields.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 添加卡片：卡号与有效期（秒，"0"或空为不限）
 */
public class AddCard {
    private String id;
    private String cardId;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getCardId() {
        return cardId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
