/*
 * Pairs a device's serial number with the handle KitUserManager gave it.
 */
package com.ixnezo.wukit.user;

/**
 * 局域网内发现的设备
 */
public class KitLanDev {
    public long dev_sn;
    public int handle;
}
