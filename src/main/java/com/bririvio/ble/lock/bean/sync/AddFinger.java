/*
 * Fingerprint template, version and validity window of an add request, all strings. There are only
 * getters and no constructor, so this class never assigns them.
 */
package com.bririvio.ble.lock.bean.sync;

/**
 * 添加指纹：模板（十六进制）、指纹版本（即录入序号）与有效期
 */
public class AddFinger {
    private String id;
    private String fingerInfo;
    private String fingerVer;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getFingerInfo() {
        return fingerInfo;
    }

    public String getFingerVer() {
        return fingerVer;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
