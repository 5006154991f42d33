package com.ixnezo.wukit.kits;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.LanDevInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.kits.clibevent.ClibEventDispachter;
import com.ixnezo.wukit.kits.clibevent.ClibEventPump;
import com.ixnezo.wukit.kits.clibevent.SdkEventDispatcher;
import com.ixnezo.wukit.kits.clibevent.UserEventMapper;
import com.ixnezo.wukit.support_devs.eh_wk.EhAirplugDev;
import com.ixnezo.wukit.user.KitLanDev;
import com.ixnezo.wukit.user.KitUserManager;

import java.util.ArrayList;

/**
 * 套件: adds devices (a login to the library per device, its handle is the device handle),
 * forwards the library's events to the registered handlers and runs smart config. Used on the
 * main thread; init must run there.
 */
public class BaseKit {
    /** 一键配网成功 (handle: the KitLanDev found), 失败 (time is up) */
    public static final int KE_SMART_CONFIG_OK = 1000001;
    public static final int KE_SMART_CONFIG_FAILED = 1000002;

    /** addDev: 参数错误, 设备已添加 */
    public static final int ERR_PARAM = -5;
    public static final int ERR_DEV_EXIST = -3;

    private static final int CONFIG_POLL_MS = 1000;

    protected Context mContext;
    private Handler mHandler;
    private ArrayList<LanDevInfo> mOldLanDevs;
    private long mConfigDeadline;

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        // the pump's handler binds to this (the main) thread
        ClibEventPump pump = ClibEventPump.getInstance();
        pump.removeAll();
        pump.addEventMapper(new UserEventMapper(0, 99));
        CLib.ClInit(ClibEventDispachter.getInstance());
    }

    public void release() {
        stopSmartConfig();
        for (BaseWifiDev dev : KitUserManager.getInstance().getAllWifiDevs()) {
            dev.getUserInfo().logout();
            KitUserManager.getInstance().removeWifiDev(dev);
        }
        CLib.ClStop();
        ClibEventPump.getInstance().removeAll();
        SdkEventDispatcher.getInstance().removeAll();
    }

    public void registerEvent(int min_event, int max_event, int handle, WukitEventHandler handler) {
        SdkEventDispatcher.getInstance().addHandler(min_event, max_event, handle, handler);
    }

    public void unRegisterEvent(WukitEventHandler handler) {
        SdkEventDispatcher.getInstance().removeHandler(handler);
    }

    // ---- 设备 ----

    /**
     * Logs in to the device; the handle comes back at once, the result as event 4 (in) or 6 (see
     * getLastErr). ERR_DEV_EXIST when the device is added already.
     */
    public int addDev(String sn, String passwd) {
        if (TextUtils.isEmpty(sn) || passwd == null) {
            return ERR_PARAM;
        }
        if (KitUserManager.getInstance().findWifiDevBySn(sn) != null) {
            return ERR_DEV_EXIST;
        }
        UserInfo user = new UserInfo();
        user.username = sn;
        user.password = passwd;
        int handle = user.login();
        if (!MyUtils.isValidHandle(handle)) {
            return handle;
        }
        KitUserManager.getInstance().addWifiDev(new EhAirplugDev(user));
        return handle;
    }

    public void delDev(String sn) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDevBySn(sn);
        if (dev != null) {
            removeDev(dev);
        }
    }

    public void delDev(int handle) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(handle);
        if (dev != null) {
            removeDev(dev);
        }
    }

    private void removeDev(BaseWifiDev dev) {
        dev.getUserInfo().logout();
        KitUserManager.getInstance().removeWifiDev(dev);
    }

    public int[] getAllDevHandles() {
        ArrayList<BaseWifiDev> devs = KitUserManager.getInstance().getAllWifiDevs();
        int[] handles = new int[devs.size()];
        for (int i = 0; i < handles.length; i++) {
            handles[i] = devs.get(i).getHandle();
        }
        return handles;
    }

    /**
     * The library's last error for the device: -14 离线, -18 密码错误; ERR_PARAM for an unknown
     * handle.
     */
    public int getLastErr(int handle) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(handle);
        if (dev == null) {
            return ERR_PARAM;
        }
        return dev.getUserInfo().last_err;
    }

    /**
     * Whether passwd is the device's password, as the device says.
     */
    public boolean isSamePasswd(int handle, String passwd) {
        if (KitUserManager.getInstance().findWifiDev(handle) == null) {
            return false;
        }
        return CLib.ClUserCheckPasswd(handle, passwd);
    }

    /**
     * Changes the device's password; 0 on success.
     */
    public int modPasswd(int handle, String passwd) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(handle);
        if (dev == null) {
            return ERR_PARAM;
        }
        return dev.getUserInfo().modifyPassword(passwd);
    }

    /**
     * Logs in again with passwd.
     */
    public int modPasswdLogin(int handle, String passwd) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(handle);
        if (dev == null) {
            return ERR_PARAM;
        }
        return dev.getUserInfo().newPasswordLogin(passwd);
    }

    public int reboot(int handle) {
        if (KitUserManager.getInstance().findWifiDev(handle) == null) {
            return ERR_PARAM;
        }
        return CLib.ClDevReboot(handle);
    }

    // ---- 局域网, 一键配网 ----

    public ArrayList<KitLanDev> getLanDevInfo() {
        ArrayList<KitLanDev> list = new ArrayList<>();
        for (LanDevInfo info : LanDevInfo.getCurrLanDeviceBySubtype(-1)) {
            list.add(KitUserManager.getInstance().makeLanDev(info.dev_sn));
        }
        return list;
    }

    /**
     * Sends ssid and passwd to devices waiting for a network (mode 1: by multicast, otherwise by
     * smart config) and watches the LAN for a new device for time_out seconds: then
     * KE_SMART_CONFIG_OK with its KitLanDev handle, or KE_SMART_CONFIG_FAILED.
     */
    public int startSmartConfig(String ssid, String passwd, int mode, int time_out) {
        stopSmartConfig();
        mOldLanDevs = LanDevInfo.getCurrLanDeviceBySubtype(-1);
        int ret = mode == 1 ? LanDevInfo.startMutilBroadCastConfig(ssid, passwd) : LanDevInfo.startSmartConfig(ssid, passwd);
        if (ret != 0) {
            return ret;
        }
        mConfigDeadline = SystemClock.uptimeMillis() + time_out * 1000L;
        mHandler.postDelayed(mConfigPoll, CONFIG_POLL_MS);
        return 0;
    }

    public void stopSmartConfig() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mConfigPoll);
        }
        LanDevInfo.stopSmartConfig();
    }

    private Runnable mConfigPoll = new Runnable() {
        @Override
        public void run() {
            LanDevInfo found = LanDevInfo.GetNewDeviceWithOldListAndSubType(mOldLanDevs, -1);
            if (found != null) {
                LanDevInfo.stopSmartConfig();
                KitLanDev dev = KitUserManager.getInstance().makeLanDev(found.dev_sn);
                SdkEventDispatcher.getInstance().dispatchEvent(KE_SMART_CONFIG_OK, dev.handle, 0);
            } else if (SystemClock.uptimeMillis() >= mConfigDeadline) {
                LanDevInfo.stopSmartConfig();
                SdkEventDispatcher.getInstance().dispatchEvent(KE_SMART_CONFIG_FAILED, 0, 0);
            } else {
                mHandler.postDelayed(this, CONFIG_POLL_MS);
            }
        }
    };
}
