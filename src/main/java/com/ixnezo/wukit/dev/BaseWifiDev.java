package com.ixnezo.wukit.dev;

import com.ixnezo.clib.UserInfo;

/**
 * 一个已添加的 wifi 设备: its login to the library (the device serial number is the user name).
 */
public class BaseWifiDev {
    protected UserInfo mUserInfo;

    public BaseWifiDev(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public int getHandle() {
        return mUserInfo.UserHandle;
    }

    public String getSn() {
        return mUserInfo.username;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
