package com.ixnezo.clib;

import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;
import com.ixnezo.wukit.clibinterface.ClibModuleVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/*
 * STAND-IN for com.ixnezo.clib.CLib, the Java face of the plug maker's native library (JNI), and
 * for the wifi air-conditioner plug it talks to: neither can be had here. The natives are plain
 * static methods that do the library's work against the simulated plug of PlugDevice: a login
 * opens a session (its handle is the user, device and AirPlug handle at once) and succeeds only
 * with the plug's password while the plug is on the network; smart config lets a plug that is not
 * yet on a network join it; control calls are accepted at once (0) and answered later by events,
 * as the native library does. Events go to the callback set by ClInit, on the library's own
 * thread: UE_INFO_MODIFY, UE_LOGIN_ERROR and AirPlug.SAE_* ids, with the session handle.
 * The library keeps the UserInfo it was given at login (UserHandle, is_login, last_err, dev[0]
 * with its AirPlug) up to date. Errors: RS_INVALID_HANDLE for an unknown handle, RS_OFFLINE when
 * the session has no online plug, RS_ERROR for a bad parameter or a device that can't do it.
 * There is no vendor cloud here: phone-user accounts answer RS_OFFLINE.
 */
public class CLib {
    public static final int RS_OK = 0;
    public static final int RS_ERROR = -1;
    public static final int RS_INVALID_HANDLE = -5;
    public static final int RS_OFFLINE = -14;
    public static final int RS_BAD_PASSWD = -18;

    /** 用户事件: 信息变化 (登录成功, 设备状态变化), 登录失败 (见 last_err) */
    public static final int UE_INFO_MODIFY = 4;
    public static final int UE_LOGIN_ERROR = 6;

    private static final int MATCH_READY_MS = 300;
    private static final int MATCH_STEP_MS = 100;
    private static final int JOIN_MS = 1500;
    private static final int REBOOT_MS = 2000;

    public interface ClEventCallback {
        void onClibEvent(int event, int obj_handle, int err_no, long event_serial);
    }

    private interface PlugOp {
        int apply(PlugDevice plug);
    }

    private static class Session {
        final int handle;
        final UserInfo user;
        PlugDevice plug;    // set while logged in

        Session(int handle, UserInfo user) {
            this.handle = handle;
            this.user = user;
        }
    }

    static final Object LOCK = new Object();
    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static int nextHandle = 1;
    private static long eventSerial = 0;
    private static volatile ClEventCallback callback;
    private static Object smartConfig;

    private static final ScheduledExecutorService LIB = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "clib");
            t.setDaemon(true);
            return t;
        }
    });

    static {
        LIB.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                boolean changed;
                synchronized (LOCK) {
                    changed = PlugDevice.PLUG.tick(System.currentTimeMillis());
                }
                if (changed) {
                    infoModify(PlugDevice.PLUG);
                }
            }
        }, 0, 60, TimeUnit.SECONDS);
    }

    // ---- 初始化, 事件 ----

    public static int ClInit(ClEventCallback cb) {
        callback = cb;
        return RS_OK;
    }

    public static void ClStop() {
        callback = null;
    }

    /** on the library thread */
    private static void raise(int event, int handle, int err) {
        long serial;
        synchronized (LOCK) {
            serial = ++eventSerial;
        }
        ClEventCallback cb = callback;
        if (cb != null) {
            cb.onClibEvent(event, handle, err, serial);
        }
    }

    /** refreshes every session on the plug and tells each of them; on the library thread */
    private static void infoModify(PlugDevice plug) {
        ArrayList<Integer> handles = new ArrayList<>();
        synchronized (LOCK) {
            for (Session s : SESSIONS.values()) {
                if (s.plug == plug) {
                    fillUser(s);
                    handles.add(s.handle);
                }
            }
        }
        for (int h : handles) {
            raise(UE_INFO_MODIFY, h, 0);
        }
    }

    private static void fillUser(Session s) {
        UserInfo u = s.user;
        DevInfo di = (u.dev != null && u.dev.length > 0 && u.dev[0] != null) ? u.dev[0] : new DevInfo();
        di.handle = s.handle;
        di.name = u.username;
        di.password = u.password;
        di.sub_type = PlugDevice.SUB_TYPE;
        di.login_type = 1;
        di.objs = new Obj[0];
        di.num_objs = 0;
        di.is_login = s.plug != null;
        di.last_err = u.last_err;
        if (s.plug != null) {
            di.sn = s.plug.sn;
            di.is_online = s.plug.isOnline();
            if (di.airPlug == null) {
                di.airPlug = new AirPlug();
            }
            di.airPlug.handle = s.handle;
            s.plug.fill(di.airPlug);
        } else {
            di.is_online = false;
        }
        u.dev = new DevInfo[]{di};
        u.num_dev = 1;
        u.is_login = s.plug != null;
    }

    private static long parseSn(String name) {
        try {
            return Long.parseLong(name);
        } catch (Exception e) {
            return -1;
        }
    }

    // ---- 用户 (设备登录) ----

    /**
     * Returns the new session's handle at once; UE_INFO_MODIFY follows on success, UE_LOGIN_ERROR
     * with last_err RS_BAD_PASSWD or RS_OFFLINE otherwise.
     */
    public static int ClUserLogin(UserInfo user, String name, String passwd, int flags) {
        final Session s;
        synchronized (LOCK) {
            s = new Session(nextHandle++, user);
            SESSIONS.put(s.handle, s);
            user.UserHandle = s.handle;
            user.username = name;
            user.password = passwd;
            user.is_login = false;
        }
        login(s, passwd);
        return s.handle;
    }

    private static void login(final Session s, final String passwd) {
        LIB.execute(new Runnable() {
            @Override
            public void run() {
                int event;
                synchronized (LOCK) {
                    if (SESSIONS.get(s.handle) != s) {
                        return;
                    }
                    PlugDevice plug = PlugDevice.find(parseSn(s.user.username));
                    s.plug = null;
                    if (plug == null || !plug.isOnline()) {
                        s.user.last_err = RS_OFFLINE;
                        event = UE_LOGIN_ERROR;
                    } else if (!plug.password.equals(passwd)) {
                        s.user.last_err = RS_BAD_PASSWD;
                        event = UE_LOGIN_ERROR;
                    } else {
                        s.plug = plug;
                        s.user.last_err = RS_OK;
                        event = UE_INFO_MODIFY;
                    }
                    fillUser(s);
                }
                raise(event, s.handle, 0);
            }
        });
    }

    public static int ClUserRelogin(int user_handle) {
        Session s;
        synchronized (LOCK) {
            s = SESSIONS.get(user_handle);
        }
        if (s == null) {
            return RS_INVALID_HANDLE;
        }
        login(s, s.user.password);
        return RS_OK;
    }

    public static int ClUserModifyLogin(int user_handle, String passwd, int flags) {
        Session s;
        synchronized (LOCK) {
            s = SESSIONS.get(user_handle);
            if (s != null) {
                s.user.password = passwd;
            }
        }
        if (s == null) {
            return RS_INVALID_HANDLE;
        }
        login(s, passwd);
        return RS_OK;
    }

    public static int ClUserLogout(int user_handle) {
        synchronized (LOCK) {
            Session s = SESSIONS.remove(user_handle);
            if (s == null) {
                return RS_INVALID_HANDLE;
            }
            s.plug = null;
            s.user.is_login = false;
            return RS_OK;
        }
    }

    /**
     * Changes the password on the plug itself.
     */
    public static int ClUserModifyPassword(int user_handle, String passwd) {
        synchronized (LOCK) {
            Session s = SESSIONS.get(user_handle);
            if (s == null) {
                return RS_INVALID_HANDLE;
            }
            if (s.plug == null || !s.plug.isOnline()) {
                return RS_OFFLINE;
            }
            if (passwd == null || passwd.length() == 0) {
                return RS_ERROR;
            }
            s.plug.password = passwd;
            return RS_OK;
        }
    }

    /**
     * Asks the plug of the session whether passwd is its password (also when the login failed).
     */
    public static boolean ClUserCheckPasswd(int user_handle, String passwd) {
        synchronized (LOCK) {
            Session s = SESSIONS.get(user_handle);
            if (s == null) {
                return false;
            }
            PlugDevice plug = PlugDevice.find(parseSn(s.user.username));
            return plug != null && plug.isOnline() && plug.password.equals(passwd);
        }
    }

    public static int ClUserRegister(String phone, int flags) {
        return RS_OFFLINE;
    }

    public static int ClUserResetPasswd(String phone, int flags) {
        return RS_OFFLINE;
    }

    public static int ClUserSendVcode(String phone, String vcode, String newpwd, int flags) {
        return RS_OFFLINE;
    }

    /**
     * Only a phone user holds devices, and phone users live in the vendor cloud.
     */
    public static OperResult ClUserAddDev(int user_handle, String devname, String devpwd) {
        OperResult r = new OperResult();
        r.result = RS_OFFLINE;
        return r;
    }

    public static int ClUserDelDev(int dev_handle) {
        return RS_OFFLINE;
    }

    // ---- 一键配网, 局域网设备 ----

    private static int startConfig(final String ssid, final String passwd) {
        if (ssid == null || ssid.length() == 0) {
            return RS_ERROR;
        }
        final Object config = new Object();
        synchronized (LOCK) {
            smartConfig = config;
        }
        LIB.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (smartConfig == config) {
                        PlugDevice.PLUG.tryJoin(ssid, passwd);
                    }
                }
            }
        }, JOIN_MS, TimeUnit.MILLISECONDS);
        return RS_OK;
    }

    public static int ClStartSmartConfig(String ssid, String passwd) {
        return startConfig(ssid, passwd);
    }

    public static int ClStartSmartSocketConfig(String ssid, String passwd) {
        return startConfig(ssid, passwd);
    }

    public static int ClStartSmartMboardcastConfig(String ssid, String passwd) {
        return startConfig(ssid, passwd);
    }

    public static int ClStartSmartPhoneWlanConfig(String ssid, String passwd, int type) {
        return startConfig(ssid, passwd);
    }

    public static void ClStopSmartConfig() {
        synchronized (LOCK) {
            smartConfig = null;
        }
    }

    public static LanDevInfo[] ClGetProbeList() {
        synchronized (LOCK) {
            if (!PlugDevice.PLUG.isOnline()) {
                return new LanDevInfo[0];
            }
            return new LanDevInfo[]{PlugDevice.PLUG.toLanDevInfo()};
        }
    }

    // ---- 空调插座 ----

    /**
     * Accepted at once; the result event goes to this session and UE_INFO_MODIFY to every
     * session on the plug when it succeeded.
     */
    private static int control(final int handle, final PlugOp op) {
        final Session s;
        synchronized (LOCK) {
            s = SESSIONS.get(handle);
            if (s == null) {
                return RS_INVALID_HANDLE;
            }
            if (s.plug == null || !s.plug.onNetwork) {
                return RS_OFFLINE;
            }
        }
        LIB.execute(new Runnable() {
            @Override
            public void run() {
                int event;
                PlugDevice plug;
                synchronized (LOCK) {
                    plug = s.plug;
                    if (plug == null) {
                        return;
                    }
                    event = op.apply(plug);
                }
                raise(event, handle, 0);
                if (event < AirPlug.SAE_BEGIN + 50) {
                    infoModify(plug);
                }
            }
        });
        return RS_OK;
    }

    public static int ClSaAirCtrlPower(int handle, final boolean onoff) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setPower(onoff);
            }
        });
    }

    public static int ClSaAirCtrlMode(int handle, final byte mode) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setMode(mode);
            }
        });
    }

    public static int ClSaAirCtrlTemp(int handle, final byte temp) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setTemp(temp);
            }
        });
    }

    public static int ClSaAirCtrlWind(int handle, final byte wind) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setWind(wind);
            }
        });
    }

    public static int ClSaAirCtrlWindDirect(int handle, final byte direct) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setWindDirect(direct);
            }
        });
    }

    public static int ClSaAirCtrlLedPower(int handle, final int on) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setLed(on);
            }
        });
    }

    public static int ClSaAirSetLedColor(int handle, final int color_on, final int color_off) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setLedColor(color_on, color_off);
            }
        });
    }

    public static int ClSaAirSetPeakTime(int handle, final short begin_time, final short last_time) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setPeriod(true, begin_time, last_time);
            }
        });
    }

    public static int ClSaAirSetValleyTime(int handle, final short begin_time, final short last_time) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setPeriod(false, begin_time, last_time);
            }
        });
    }

    public static int ClSaAirSetNormalPrice(int handle, final int price) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setPrice(0, price);
            }
        });
    }

    public static int ClSaAirSetPeakPrice(int handle, final int price) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setPrice(1, price);
            }
        });
    }

    public static int ClSaAirSetValleyPrice(int handle, final int price) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setPrice(2, price);
            }
        });
    }

    public static int ClElecClear(int handle, int type) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.clearElec();
            }
        });
    }

    public static int ClRefreshElecInfo(int handle) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.refreshElec();
            }
        });
    }

    public static int ClSaAirModifyTimer(int handle, AirplugTimer timer) {
        final AirplugTimer t = new AirplugTimer();
        t.copy(timer);
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.modifyTimer(t);
            }
        });
    }

    public static int ClSaAirDeleteTimer(int handle, final byte id) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.deleteTimer(id);
            }
        });
    }

    public static int ClSaAirSetSmartPowerON(int handle, final boolean set) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                p.smartOn = set;
                return AirPlug.SAE_SMART_CTRL_OK;
            }
        });
    }

    public static int ClSaAirSetSmartPowerOFF(int handle, final boolean set) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                p.smartOff = set;
                return AirPlug.SAE_SMART_CTRL_OK;
            }
        });
    }

    public static int ClSaAirSetSmartSleep(int handle, final boolean set) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                return p.setSmartSleep(set);
            }
        });
    }

    public static int ClSaAirSetSmartOnDetail(int handle, final AirPlugSmartOn on) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                p.smartOnInfo = on;
                return AirPlug.SAE_SMART_CTRL_OK;
            }
        });
    }

    public static int ClSaAirSetSmartPowerOFFDetail(int handle, final AirPlugSmartOff off) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                p.smartOffInfo = off;
                return AirPlug.SAE_SMART_CTRL_OK;
            }
        });
    }

    public static int ClSaAirSetSmartSleepDetail(int handle, final AirPlugSmartSleep sleep) {
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                p.smartSleepInfo = sleep;
                return AirPlug.SAE_SMART_CTRL_OK;
            }
        });
    }

    /**
     * RS_ERROR at once for settings the plug can't keep; SAE_SMART_CTRL_OK follows otherwise.
     */
    public static int ClAcSetTempCtrl(int handle, ClibAirplugTempCtrl tac) {
        if (tac == null) {
            return RS_ERROR;
        }
        final ClibAirplugTempCtrl checked = PlugDevice.checkTempCtrl(tac);
        if (checked == null) {
            return RS_ERROR;
        }
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                p.tac = checked;
                return AirPlug.SAE_SMART_CTRL_OK;
            }
        });
    }

    /**
     * Makes the plug send with code c_id from now on.
     */
    public static int ClAcSetIrCodeId(int handle, final short c_id) {
        if (c_id < 1 || c_id > PlugDevice.LIBRARY_SIZE) {
            return RS_ERROR;
        }
        return control(handle, new PlugOp() {
            public int apply(PlugDevice p) {
                p.setIrCode(c_id);
                return AirPlug.SAE_INFO_MODIFY;
            }
        });
    }

    /**
     * The plug restarts: for REBOOT_MS it takes no commands, then UE_INFO_MODIFY.
     */
    public static int ClDevReboot(int handle) {
        final PlugDevice plug;
        synchronized (LOCK) {
            Session s = SESSIONS.get(handle);
            if (s == null) {
                return RS_INVALID_HANDLE;
            }
            if (s.plug == null || !s.plug.isOnline()) {
                return RS_OFFLINE;
            }
            plug = s.plug;
            plug.rebooting = true;
            plug.stopMatch();
        }
        LIB.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    plug.rebooting = false;
                }
                infoModify(plug);
            }
        }, REBOOT_MS, TimeUnit.MILLISECONDS);
        return RS_OK;
    }

    public static ClibAirPlugInfo ClAcGetInfo(int handle) {
        synchronized (LOCK) {
            Session s = SESSIONS.get(handle);
            if (s == null || s.plug == null) {
                return null;
            }
            return s.plug.toInfo();
        }
    }

    public static ClibModuleVersion ClGetModuleVersion(int handle) {
        synchronized (LOCK) {
            Session s = SESSIONS.get(handle);
            if (s == null || s.plug == null) {
                return null;
            }
            return s.plug.version();
        }
    }

    // ---- 红外码匹配 ----

    /**
     * onoff true starts matching (restarting one under way) with bltime seconds to finish, false
     * stops it. Events: SAE_CODE_MATCH_DEV_READY_OK, then SAE_CODE_MATCH_STAT_MODIFY for each
     * code tried, then SAE_CODE_MATCH_OK or SAE_CODE_MATCH_FAILED (see ClGetCodeMatchState).
     */
    public static int ClStartCodeMatch(final int handle, boolean onoff, int bltime) {
        if (!onoff) {
            return ClStopCodeMatch(handle);
        }
        final PlugDevice plug;
        final int gen;
        synchronized (LOCK) {
            Session s = SESSIONS.get(handle);
            if (s == null) {
                return RS_INVALID_HANDLE;
            }
            if (s.plug == null || !s.plug.isOnline()) {
                return RS_OFFLINE;
            }
            if (bltime <= 0) {
                return RS_ERROR;
            }
            plug = s.plug;
            plug.startMatch(bltime);
            gen = plug.matchGen;
        }
        LIB.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (plug.matchGen != gen) {
                        return;
                    }
                }
                raise(AirPlug.SAE_CODE_MATCH_DEV_READY_OK, handle, 0);
                LIB.schedule(new Runnable() {
                    @Override
                    public void run() {
                        int event;
                        synchronized (LOCK) {
                            if (plug.matchGen != gen || !plug.matching) {
                                return;
                            }
                            event = plug.matchStep();
                        }
                        raise(event, handle, 0);
                        if (event == AirPlug.SAE_CODE_MATCH_STAT_MODIFY) {
                            LIB.schedule(this, MATCH_STEP_MS, TimeUnit.MILLISECONDS);
                        } else if (event == AirPlug.SAE_CODE_MATCH_OK) {
                            infoModify(plug);
                        }
                    }
                }, MATCH_STEP_MS, TimeUnit.MILLISECONDS);
            }
        }, MATCH_READY_MS, TimeUnit.MILLISECONDS);
        return RS_OK;
    }

    public static int ClStopCodeMatch(final int handle) {
        synchronized (LOCK) {
            Session s = SESSIONS.get(handle);
            if (s == null) {
                return RS_INVALID_HANDLE;
            }
            if (s.plug == null || !s.plug.matching) {
                return RS_OK;
            }
            s.plug.stopMatch();
        }
        LIB.execute(new Runnable() {
            @Override
            public void run() {
                raise(AirPlug.SAE_CODE_MATCH_STOP_OK, handle, 0);
            }
        });
        return RS_OK;
    }

    public static CodeMatchState ClGetCodeMatchState(int handle) {
        synchronized (LOCK) {
            Session s = SESSIONS.get(handle);
            if (s == null || s.plug == null) {
                return null;
            }
            return s.plug.matchState();
        }
    }

    // ---- 电热毯: no blanket in this simulation ----

    private static int noBlanket(int handle) {
        synchronized (LOCK) {
            return SESSIONS.containsKey(handle) ? RS_ERROR : RS_INVALID_HANDLE;
        }
    }

    public static int ClBlanketQueryInfo(int handle, byte area) {
        return noBlanket(handle);
    }

    public static int ClBlanketSetOnOff(int handle, byte area, byte onoff) {
        return noBlanket(handle);
    }

    public static int CLBlanketSetTimer(int handle, byte area, byte time) {
        return noBlanket(handle);
    }

    public static int ClBlanketSetTemp(int handle, byte area, byte temp) {
        return noBlanket(handle);
    }

    public static int CLBlanketSetCurveEnable(int handle, byte area, byte enable) {
        return noBlanket(handle);
    }

    public static int ClBlanketSetHourCurve(int handle, byte area, byte[] hour_data) {
        return noBlanket(handle);
    }

    public static int ClBlanketSetHalfHourCurve(int handle, byte area, byte[] half_hour_data) {
        return noBlanket(handle);
    }
}
