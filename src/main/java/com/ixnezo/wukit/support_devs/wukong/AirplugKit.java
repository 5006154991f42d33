/*
 * Singleton kit that turns app calls keyed by a device handle into calls on that device's AirPlug
 * or on the library. Every call first resolves the handle through KitUserManager and refuses, with
 * ERR_PARAM or null, any handle that is not an EhAirplugDev. init registers two event mappers with
 * ClibEventPump, so library events come out as kit events in 300..399 and 400..499. Code matching
 * runs through one EhAirplugPairProc held by the kit, and the timer calls copy fields between the
 * library's timer types and the kit's.
 */
package com.ixnezo.wukit.support_devs.wukong;

import android.content.Context;

import com.ixnezo.clib.AirPlug;
import com.ixnezo.clib.AirplugPeriodTimer;
import com.ixnezo.clib.AirplugTimer;
import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartSleepParam;
import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;
import com.ixnezo.wukit.clibinterface.ClibModuleVersion;
import com.ixnezo.wukit.clibinterface.ClibPeriodTimer;
import com.ixnezo.wukit.clibinterface.ClibSmartInfo;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.kitapis.KitTimerApi;
import com.ixnezo.wukit.kits.BaseKit;
import com.ixnezo.wukit.kits.clibevent.ClibEventPump;
import com.ixnezo.wukit.kits.clibevent.CodeMatchEventMapper;
import com.ixnezo.wukit.kits.clibevent.CtrlEventMapper;
import com.ixnezo.wukit.kits.clibevent.EhAirplugPairProc;
import com.ixnezo.wukit.support_devs.eh_wk.EhAirplugDev;
import com.ixnezo.wukit.user.KitUserManager;

import java.util.ArrayList;

/**
 * 空调插座套件. Events: 4 信息变化, 6 登录失败, 301-307 匹配 (see CodeMatchEventMapper), 401 控制成功,
 * 402 控制失败. Every call takes the handle addDev gave.
 */
public class AirplugKit extends BaseKit implements KitTimerApi {
    /** the name of the code-match process at ClibEventDispachter */
    public static final String MATCH_PROC_NAME = "airplugCodeMatch";

    private static AirplugKit _instance;

    /**
     * The kit's one match process, shared by all handles; stopping it does not clear this field,
     * so a later acStopCodeMatch or acStartCodeMatch can still reach it.
     */
    private EhAirplugPairProc mMatchProc;

    public static AirplugKit getInstance() {
        if (_instance == null) {
            _instance = new AirplugKit();
        }
        return _instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Each mapper keeps only results inside its range: control results land in 400..499, match
        // events in 300..399. For example, library event 1213 maps to 303, which falls inside
        // 300..399 and is kept.
        ClibEventPump.getInstance().addEventMapper(new CtrlEventMapper(400, 499));
        ClibEventPump.getInstance().addEventMapper(new CodeMatchEventMapper(300, 399));
    }

    private EhAirplugDev findDev(int handle) {
        // Lookup is by handle only, so a device of another kind under the same handle gives null,
        // as an unknown handle does.
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(handle);
        return dev instanceof EhAirplugDev ? (EhAirplugDev) dev : null;
    }

    private AirPlug findAirPlug(int handle) {
        EhAirplugDev dev = findDev(handle);
        // Null both for an unknown handle and for a known plug whose login has not yet produced
        // its AirPlug.
        return dev == null ? null : dev.getAirPlug();
    }

    /**
     * null until the device is logged in.
     */
    public ClibAirPlugInfo acGetInfo(int handle) {
        // Only the handle's kind is checked here; the info itself is read from the library by
        // handle.
        if (findDev(handle) == null) {
            return null;
        }
        return CLib.ClAcGetInfo(handle);
    }

    public int acSetPower(int handle, boolean onoff) {
        AirPlug ap = findAirPlug(handle);
        // ERR_PARAM stands for both an unknown handle and a plug that is not logged in yet;
        // otherwise the AirPlug's own result is returned.
        return ap == null ? ERR_PARAM : ap.SaAirCtrlPower(mContext, onoff);
    }

    public int acSetMode(int handle, byte mode) {
        AirPlug ap = findAirPlug(handle);
        return ap == null ? ERR_PARAM : ap.SaAirCtrlMode(mContext, mode);
    }

    public int acSetTemp(int handle, byte temp) {
        AirPlug ap = findAirPlug(handle);
        return ap == null ? ERR_PARAM : ap.SaAirCtrlTemp(mContext, temp);
    }

    public int acSetWindGear(int handle, byte wind) {
        AirPlug ap = findAirPlug(handle);
        return ap == null ? ERR_PARAM : ap.SaAirCtrlWind(mContext, wind);
    }

    public int acSetWindDirection(int handle, byte direct) {
        AirPlug ap = findAirPlug(handle);
        return ap == null ? ERR_PARAM : ap.SaAirCtrlWindDirect(mContext, direct);
    }

    /**
     * 智能恒温; 0 when the device takes the setting.
     */
    public int acSetTempCtrl(int handle, ClibAirplugTempCtrl tac) {
        if (findDev(handle) == null) {
            return ERR_PARAM;
        }
        // The setting goes straight to the library by handle, so this path does not need the
        // AirPlug that the control calls use.
        return CLib.ClAcSetTempCtrl(handle, tac);
    }

    /**
     * 选择另一个红外码
     */
    public int acResetIrCodeId(int handle, short c_id) {
        if (findDev(handle) == null) {
            return ERR_PARAM;
        }
        return CLib.ClAcSetIrCodeId(handle, c_id);
    }

    /**
     * 开始红外匹配: the device has time_out seconds; events 301-305 follow. A match under way is
     * dropped first.
     */
    public int acStartCodeMatch(int handle, int time_out) {
        if (findDev(handle) == null) {
            return ERR_PARAM;
        }
        // Only one match can run in the kit: the old process is stopped and its filter rules are
        // removed before a new one is made, even if it belongs to another handle.
        if (mMatchProc != null) {
            mMatchProc.stopMatch();
            mMatchProc.cleanResource();
        }
        mMatchProc = new EhAirplugPairProc(MATCH_PROC_NAME, handle, (byte) 0);
        mMatchProc.startMatch(time_out);
        // startMatch returns nothing, so 0 only means that the process was created; progress and
        // failure arrive later as events 301 to 305.
        return 0;
    }

    public int acStopCodeMatch(int handle) {
        // A stop with no match, or for another handle, changes nothing and still returns 0.
        if (mMatchProc != null && mMatchProc.getDevHandle() == handle) {
            mMatchProc.stopMatch();
        }
        return 0;
    }

    public ClibModuleVersion getVersionInfo(int handle) {
        if (findDev(handle) == null) {
            return null;
        }
        return CLib.ClGetModuleVersion(handle);
    }

    public ClibSmartInfo smartGetInfo(int handle) {
        AirPlug ap = findAirPlug(handle);
        if (ap == null) {
            return null;
        }
        // Only the smart-sleep switch is filled in from the AirPlug; no other part of
        // ClibSmartInfo is set here.
        ClibSmartInfo info = new ClibSmartInfo();
        info.smart_sleep_info = new ClibAirconSmartSleepParam();
        info.smart_sleep_info.on = ap.smart_sleep_enable;
        return info;
    }

    public int smartSetSleepParam(int handle, ClibAirconSmartSleepParam param) {
        AirPlug ap = findAirPlug(handle);
        return ap == null ? ERR_PARAM : ap.SaAirSetSmartSleep(param.on);
    }

    // ---- KitTimerApi ----

    @Override
    public ClibTimerInfo timerGetInfo(int handle) {
        AirPlug ap = findAirPlug(handle);
        if (ap == null) {
            return null;
        }
        ClibTimerInfo info = new ClibTimerInfo();
        info.is_support_period_timer = ap.is_support_period_timer;
        // The list is empty rather than null when the AirPlug holds no period timers.
        info.timers = new ArrayList<>();
        if (ap.period_timers != null) {
            for (AirplugPeriodTimer t : ap.period_timers) {
                ClibPeriodTimer c = new ClibPeriodTimer();
                c.id = t.id;
                c.hour = t.hour;
                c.minute = t.minute;
                c.week = t.week;
                c.enable = t.enable;
                c.onoff = t.onoff;
                c.duration = t.duration;
                info.timers.add(c);
            }
        }
        return info;
    }

    @Override
    public int timerSet(int handle, ClibPeriodTimer timer) {
        AirPlug ap = findAirPlug(handle);
        if (ap == null) {
            return ERR_PARAM;
        }
        AirplugTimer t = new AirplugTimer();
        t.id = timer.id;
        t.hour = timer.hour;
        t.minute = timer.minute;
        t.week = timer.week;
        t.enable = timer.enable;
        t.onoff = timer.onoff;
        t.duration = timer.duration;
        return ap.SaAirModifyTimer(t);
    }

    @Override
    public int timerDelete(int handle, int id) {
        AirPlug ap = findAirPlug(handle);
        // The cast keeps only the low 8 bits of id, so 257 reaches the library as 1.
        return ap == null ? ERR_PARAM : ap.SaAirDeleteTimer((byte) id);
    }
}
