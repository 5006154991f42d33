package com.bririvio.ble.lock.bean.sync;

/**
 * 初始化（恢复出厂设置）
 */
public class Init {
    private String id;

    public String getId() {
        return id;
    }
}
