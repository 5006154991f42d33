package com.bririvio.ble.lock.bean.sync;

/**
 * 修改指纹有效期
 */
public class UpdateFinger {
    private String id;
    private String index;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
