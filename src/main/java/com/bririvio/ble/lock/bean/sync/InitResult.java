package com.bririvio.ble.lock.bean.sync;

/**
 * 初始化结果：id 与完成时间（秒）
 */
public class InitResult {
    private String id;
    private long timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
