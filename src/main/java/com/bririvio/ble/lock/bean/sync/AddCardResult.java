/*
 * Outcome of adding one card: id, card number, lock slot index and result code, all strings with
 * plain accessors.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 添加卡片结果：result "0" 成功，"1" 失败
 */
public class AddCardResult {
    private String id;
    private String cardId;
    private String index;
    /**
     * Any string is accepted here; the "0" and "1" values are not checked.
     */
    private String result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
