/*
 * Id and lock slot index of a card to remove; getters only.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 删除卡片：锁内序号
 */
public class DeleteCard {
    private String id;
    private String index;

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }
}
