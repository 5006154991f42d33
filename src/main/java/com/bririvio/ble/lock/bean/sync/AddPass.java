/*
 * Password and validity window of an add request as strings. With getters only, this class never
 * assigns them.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 添加密码：密码与有效期
 */
public class AddPass {
    private String id;
    private String pass;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getPass() {
        return pass;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
