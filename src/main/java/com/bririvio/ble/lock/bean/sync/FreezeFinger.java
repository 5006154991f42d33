/*
 * Freeze request for one fingerprint. Index and freeze are ints with getters only, so this class
 * never sets them.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 冻结/解冻指纹：freeze 1 冻结，0 解冻
 */
public class FreezeFinger {
    private String id;
    private int index;
    private int freeze;

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getFreeze() {
        return freeze;
    }
}
