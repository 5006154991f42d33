/*
 * Id and lock slot index of a fingerprint to remove; getters only.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 删除指纹：锁内序号
 */
public class DeleteFinger {
    private String id;
    private String index;

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }
}
