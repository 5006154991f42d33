/*
 * One password held in the lock: slot index, value and validity window in seconds, all strings.
 * The times have setters but no getters in this class.
 */
package com.bririvio.ble.lock.bean;

/**
 * 锁内的一个密码：序号、密码、有效期（秒）
 */
public class UserPass {
    private String index;
    private String pass;
    private String startTime;
    private String endTime;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
