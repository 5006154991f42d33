/*
 * Registry shared with the library's thread, so every method locks the one instance. Added devices
 * are kept by handle in the order they were added. Devices found on the LAN get small handles
 * counted up from 1, and each serial number keeps the handle it was first given.
 */
package com.ixnezo.wukit.user;

import com.ixnezo.wukit.dev.BaseWifiDev;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 已添加的设备 (by handle) and the handles of devices found on the LAN (by serial number). Also
 * read from the library's thread.
 */
public class KitUserManager {
    private static KitUserManager _instance;

    private LinkedHashMap<Integer, BaseWifiDev> mDevs = new LinkedHashMap<>();
    private HashMap<Long, Integer> mLanHandles = new HashMap<>();
    /**
     * Next handle for a serial not yet seen; handles are never handed back, so they only grow.
     */
    private int mNextLanHandle = 1;

    public static synchronized KitUserManager getInstance() {
        if (_instance == null) {
            _instance = new KitUserManager();
        }
        return _instance;
    }

    public synchronized BaseWifiDev findWifiDev(int handle) {
        return mDevs.get(handle);
    }

    public synchronized BaseWifiDev findWifiDevBySn(String sn) {
        for (BaseWifiDev dev : mDevs.values()) {
            if (dev.getSn().equals(sn)) {
                return dev;
            }
        }
        return null;
    }

    public synchronized void addWifiDev(BaseWifiDev dev) {
        // A second device under the same handle replaces the first.
        mDevs.put(dev.getHandle(), dev);
    }

    public synchronized void removeWifiDev(BaseWifiDev dev) {
        // Removal is by value, so it does not depend on the device's current handle; only the
        // first equal entry is removed.
        mDevs.values().remove(dev);
    }

    public synchronized ArrayList<BaseWifiDev> getAllWifiDevs() {
        return new ArrayList<>(mDevs.values());
    }

    /**
     * The same serial number keeps its handle.
     */
    public synchronized KitLanDev makeLanDev(long dev_sn) {
        // For example, the first serial seen gets 1, the next new one gets 2, and the first serial
        // asked for again still gets 1.
        Integer handle = mLanHandles.get(dev_sn);
        if (handle == null) {
            handle = mNextLanHandle++;
            mLanHandles.put(dev_sn, handle);
        }
        KitLanDev dev = new KitLanDev();
        dev.dev_sn = dev_sn;
        dev.handle = handle;
        return dev;
    }
}
