/*
 * Password validity window in seconds, kept as strings with plain accessors and no check that
 * start comes before end.
 */
package com.bririvio.ble.lock.bean;

/**
 * 密码有效期（秒）
 */
public class PassTime {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
