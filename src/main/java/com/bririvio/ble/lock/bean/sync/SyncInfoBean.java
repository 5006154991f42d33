package com.bririvio.ble.lock.bean.sync;

/**
 * 同步数据接口的返回：蓝牙密钥、结果上报地址、待同步数据
 */
public class SyncInfoBean {
    private String bleKey;
    private String callbackUrl;
    private SyncInfo data;

    public String getBleKey() {
        return bleKey;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public SyncInfo getData() {
        return data;
    }
}
