package com.bririvio.ble.lock.bean.sync;

/**
 * 修改密码有效期
 */
public class UpdateUserPass {
    private String id;
    private String index;
    private String pass;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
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
