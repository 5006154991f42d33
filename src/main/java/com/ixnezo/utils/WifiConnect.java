package com.ixnezo.utils;

import android.content.Context;

import sdk.utils.EasyLinkWifiManager;

/**
 * 当前连接的 wifi
 */
public class WifiConnect {
    private EasyLinkWifiManager mWifiManager;

    public WifiConnect(Context context) {
        mWifiManager = new EasyLinkWifiManager(context);
    }

    /**
     * The SSID without quotes, or "" when no wifi is connected.
     */
    public String getSSID() {
        String ssid = mWifiManager.getCurrentSSID();
        return ssid == null ? "" : ssid;
    }
}
