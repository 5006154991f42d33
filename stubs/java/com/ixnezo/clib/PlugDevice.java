package com.ixnezo.clib;

import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibAirWorkStat;
import com.ixnezo.wukit.clibinterface.ClibAirconCode;
import com.ixnezo.wukit.clibinterface.ClibAirconMatchInfo;
import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;
import com.ixnezo.wukit.clibinterface.ClibModuleVersion;
import com.ixnezo.wukit.clibinterface.ClibRoomTempLine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

/*
 * STAND-IN, part of the stand-in for the native library behind com.ixnezo.clib.CLib (see CLib):
 * the plug device itself, which can't be had here. One simulated wifi air-conditioner plug: its
 * serial number and device password, whether it has joined a wifi network, the infrared code it
 * drives the air conditioner with (found by code matching), the unit's state (power, mode,
 * temperature, fan, swing), its timers, smart modes (sleep, constant temperature), LED, energy
 * count and the room temperature it measures (sampled every 10 minutes for the 24-hour line).
 * The room warms towards AMBIENT and the running unit pulls it towards its set temperature.
 * Every method runs under CLib.LOCK; results are AirPlug.SAE_* event ids (below SAE_BEGIN + 50
 * for success).
 */
class PlugDevice {
    /** 空调插座的设备子类型 */
    static final int SUB_TYPE = 30;
    static final double AMBIENT = 28.0;
    /** minutes for the room to come 63% of the way to its target */
    private static final double ROOM_TAU = 20.0;
    /** the plug's infrared library: codes 1..LIBRARY_SIZE; codes share a family by (id - 1) / 4 */
    static final int LIBRARY_SIZE = 16;
    private static final int LINE_MAX = 144;
    private static final long SAMPLE_MS = 10 * 60 * 1000L;

    /** the one plug of this simulation, fresh from the factory (not yet on any wifi) */
    static final PlugDevice PLUG = new PlugDevice(100200300400L, "123456", (short) 7);

    static PlugDevice find(long sn) {
        return PLUG.sn == sn ? PLUG : null;
    }

    final long sn;
    String password;
    /** the air conditioner's own code, which the plug has to find */
    private final short unitCode;
    final String softVersion = "2.1.6";
    final String stmVersion = "1.0.3";

    boolean onNetwork = false;
    String ssid;
    long joinTime;
    boolean rebooting = false;

    // 空调状态 (as the plug last sent it)
    boolean onoff = false;
    int mode = AirPlug.CL_AC_MODE_COLD;
    int temp = 26;
    int wind = AirPlug.CL_AC_WIND_AUTO;
    int windDirect = AirPlug.CL_AC_DIR_AUTO;

    // 红外码
    short curCode = 0;
    ClibAirconCode[] matchItems = null;
    boolean matching = false;
    int matchGen = 0;
    int curStep, maxStep, matchError;
    long matchDeadline;
    private ArrayList<Short> matchFound = new ArrayList<>();

    // 室温
    private double roomTemp = AMBIENT;
    private long roomTime = System.currentTimeMillis();
    private ArrayList<Byte> tempLine = new ArrayList<>();
    private long lastSample = 0;

    // 定时器
    ArrayList<AirplugPeriodTimer> timers = new ArrayList<>();
    private int lastMinute = -1;

    // 智能
    boolean smartOn, smartOff, smartSleep;
    AirPlugSmartOn smartOnInfo;
    AirPlugSmartOff smartOffInfo;
    AirPlugSmartSleep smartSleepInfo;
    private long sleepSince;
    private int sleepSteps;
    ClibAirplugTempCtrl tac = null;

    // 灯, 电量
    int led = AirPlug.AIRPLUG_LED_ON;
    int ledColorOn = AirPlug.AIR_LED_DEFAULT_COLOR, ledColorOff = AirPlug.AIR_LED_DEFAULT_COLOR;
    int peakPrice, valleyPrice, normalPrice;
    ElecTimePeriod peak = period(8 * 60, 14 * 60), valley = period(22 * 60, 10 * 60);
    /** Wh per month (0..11): normal, peak, valley */
    private double[][] monthWh = new double[12][3];

    PlugDevice(long sn, String password, short unitCode) {
        this.sn = sn;
        this.password = password;
        this.unitCode = unitCode;
    }

    private static ElecTimePeriod period(int begin, int last) {
        ElecTimePeriod p = new ElecTimePeriod();
        p.begin_minute = begin;
        p.last_minute = last;
        return p;
    }

    // ---- 配网 ----

    /**
     * The plug joins with a WPA passphrase of 8..63 characters (or none, for an open network) and
     * an SSID of 1..32 bytes; otherwise association fails and it keeps listening.
     */
    boolean tryJoin(String ssid, String passwd) {
        if (onNetwork || ssid == null) {
            return false;
        }
        int ssidLen = ssid.getBytes(StandardCharsets.UTF_8).length;
        int pwLen = passwd == null ? 0 : passwd.length();
        if (ssidLen < 1 || ssidLen > 32 || (pwLen != 0 && (pwLen < 8 || pwLen > 63))) {
            return false;
        }
        this.ssid = ssid;
        onNetwork = true;
        joinTime = System.currentTimeMillis();
        return true;
    }

    boolean isOnline() {
        return onNetwork && !rebooting;
    }

    // ---- 控制 ----

    private int checkCtrl() {
        if (rebooting) {
            return AirPlug.SAE_AIR_CTRL_FAILED;
        }
        if (curCode == 0) {
            return AirPlug.SAE_AIR_CTRL_NOT_MATCH;
        }
        return 0;
    }

    int setPower(boolean on) {
        int err = checkCtrl();
        if (err != 0) {
            return err;
        }
        update(System.currentTimeMillis());
        onoff = on;
        return AirPlug.SAE_AIR_CTRL_OK;
    }

    int setMode(int m) {
        int err = checkCtrl();
        if (err != 0) {
            return err;
        }
        if (m < AirPlug.CL_AC_MODE_AUTO || m > AirPlug.CL_AC_MODE_HOT) {
            return AirPlug.SAE_AIR_CTRL_FAILED;
        }
        update(System.currentTimeMillis());
        mode = m;
        return AirPlug.SAE_AIR_CTRL_OK;
    }

    int setTemp(int t) {
        int err = checkCtrl();
        if (err != 0) {
            return err;
        }
        if (t < AirPlug.AIRPLUG_TEMPER_LOW || t > AirPlug.AIRPLUG_TEMPER_MAX) {
            return AirPlug.SAE_AIR_CTRL_FAILED;
        }
        update(System.currentTimeMillis());
        temp = t;
        return AirPlug.SAE_AIR_CTRL_OK;
    }

    int setWind(int w) {
        int err = checkCtrl();
        if (err != 0) {
            return err;
        }
        if (w < 0 || w > 3) {
            return AirPlug.SAE_AIR_CTRL_FAILED;
        }
        wind = w;
        return AirPlug.SAE_AIR_CTRL_OK;
    }

    int setWindDirect(int d) {
        int err = checkCtrl();
        if (err != 0) {
            return err;
        }
        if (d < 0 || d > 3) {
            return AirPlug.SAE_AIR_CTRL_FAILED;
        }
        windDirect = d;
        return AirPlug.SAE_AIR_CTRL_OK;
    }

    int setLed(int on) {
        if (on < AirPlug.AIRPLUG_LED_ON || on > AirPlug.AIRPLUG_LED_SMART) {
            return AirPlug.SAE_CTRL_LED_FAILED;
        }
        led = on;
        return AirPlug.SAE_CTRL_LED_OK;
    }

    int setLedColor(int on, int off) {
        if (on < 0 || on > AirPlug.AIR_LED_WHITE_COLOR || off < 0 || off > AirPlug.AIR_LED_WHITE_COLOR) {
            return AirPlug.SAE_CTRL_LED_COLOR_FAILED;
        }
        ledColorOn = on;
        ledColorOff = off;
        return AirPlug.SAE_CRT_LED_COLOR_OK;
    }

    int setPeriod(boolean isPeak, int begin, int last) {
        if (begin < 0 || begin >= 24 * 60 || last <= 0 || last > 24 * 60) {
            return AirPlug.SAE_MODIFY_PERIOD_FAILED;
        }
        update(System.currentTimeMillis());
        if (isPeak) {
            peak = period(begin, last);
        } else {
            valley = period(begin, last);
        }
        return AirPlug.SAE_MODIFY_PERIOD_OK;
    }

    /** which: 0 normal, 1 peak, 2 valley */
    int setPrice(int which, int price) {
        if (price < 0) {
            return AirPlug.SAE_MODIFY_PRICE_FAILED;
        }
        if (which == 1) {
            peakPrice = price;
        } else if (which == 2) {
            valleyPrice = price;
        } else {
            normalPrice = price;
        }
        return AirPlug.SAE_MODIFY_PRICE_OK;
    }

    int clearElec() {
        update(System.currentTimeMillis());
        monthWh = new double[12][3];
        return AirPlug.SAE_INFO_MODIFY;
    }

    int refreshElec() {
        update(System.currentTimeMillis());
        return AirPlug.SAE_INFO_MODIFY;
    }

    /**
     * A new timer (id 0) gets the lowest free id. Times must be real, a timer must run for a
     * while, and it must not overlap another enabled timer (PeriodTimer.checkConflict).
     */
    int modifyTimer(AirplugTimer t) {
        if (t.hour < 0 || t.hour > 23 || t.minute < 0 || t.minute > 59 || (t.week & ~0x7F) != 0
                || t.duration < 0 || t.duration >= 24 * 60 || (t.onoff && t.check() != PeriodTimer.CONFLICT_NONE)) {
            return AirPlug.SAE_MODIFY_TIMER_FAILED;
        }
        if (t.enable) {
            for (AirplugPeriodTimer o : timers) {
                if (o.id != t.id && o.enable && t.checkConflict(o) != PeriodTimer.CONFLICT_NONE) {
                    return AirPlug.SAE_MODIFY_TIMER_FAILED;
                }
            }
        }
        AirplugPeriodTimer stored = null;
        for (AirplugPeriodTimer o : timers) {
            if (t.id != 0 && o.id == t.id) {
                stored = o;
            }
        }
        if (stored == null) {
            if (t.id != 0) {
                return AirPlug.SAE_MODIFY_TIMER_FAILED;
            }
            stored = new AirplugPeriodTimer();
            int id = 1;
            while (findTimer(id) != null) {
                id++;
            }
            stored.id = id;
            timers.add(stored);
        }
        int id = stored.id;
        stored.copy(t);
        stored.id = id;
        return AirPlug.SAE_MODIFY_TIMER_OK;
    }

    private AirplugPeriodTimer findTimer(int id) {
        for (AirplugPeriodTimer o : timers) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    int deleteTimer(int id) {
        AirplugPeriodTimer t = findTimer(id);
        if (t == null) {
            return AirPlug.SAE_DEL_TIMER_FAILED;
        }
        timers.remove(t);
        return AirPlug.SAE_DEL_TIMER_OK;
    }

    int setSmartSleep(boolean on) {
        if (on && !smartSleep) {
            sleepSince = System.currentTimeMillis();
            sleepSteps = 0;
        }
        smartSleep = on;
        return AirPlug.SAE_SMART_CTRL_OK;
    }

    /**
     * A copy of c when the plug can keep it (temp_min <= temp_max within 16..30, hours within
     * 0..24, mode 0 or 1), else null.
     */
    static ClibAirplugTempCtrl checkTempCtrl(ClibAirplugTempCtrl c) {
        if (c.temp_min < AirPlug.AIRPLUG_TEMPER_LOW || c.temp_max > AirPlug.AIRPLUG_TEMPER_MAX || c.temp_min > c.temp_max
                || c.begin_hour < 0 || c.begin_hour > 24 || c.end_hour < 0 || c.end_hour > 24 || (c.mode != 0 && c.mode != 1)) {
            return null;
        }
        return copyTempCtrl(c);
    }

    private static ClibAirplugTempCtrl copyTempCtrl(ClibAirplugTempCtrl c) {
        ClibAirplugTempCtrl copy = new ClibAirplugTempCtrl();
        copy.enable = c.enable;
        copy.mode = c.mode;
        copy.temp_min = c.temp_min;
        copy.temp_max = c.temp_max;
        copy.begin_hour = c.begin_hour;
        copy.end_hour = c.end_hour;
        copy.week = c.week;
        return copy;
    }

    boolean setIrCode(short id) {
        if (id < 1 || id > LIBRARY_SIZE) {
            return false;
        }
        curCode = id;
        return true;
    }

    // ---- 匹配 ----

    void startMatch(int seconds) {
        matching = true;
        matchGen++;
        curStep = 0;
        maxStep = LIBRARY_SIZE;
        matchError = 0;
        matchFound.clear();
        matchDeadline = System.currentTimeMillis() + seconds * 1000L;
    }

    void stopMatch() {
        matching = false;
        matchGen++;
    }

    /**
     * Sends the next library code and watches whether the unit answers (codes of its family do).
     * Returns SAE_CODE_MATCH_STAT_MODIFY while going on, SAE_CODE_MATCH_OK when the whole library
     * has been tried and the unit answered, SAE_CODE_MATCH_FAILED otherwise (error 1: time is up,
     * 2: the unit answered no code).
     */
    int matchStep() {
        if (System.currentTimeMillis() > matchDeadline) {
            matchError = 1;
            matching = false;
            return AirPlug.SAE_CODE_MATCH_FAILED;
        }
        curStep++;
        short code = (short) curStep;
        if ((code - 1) / 4 == (unitCode - 1) / 4) {
            matchFound.add(code);
        }
        if (curStep < maxStep) {
            return AirPlug.SAE_CODE_MATCH_STAT_MODIFY;
        }
        matching = false;
        if (matchFound.isEmpty()) {
            matchError = 2;
            return AirPlug.SAE_CODE_MATCH_FAILED;
        }
        // the unit follows its own code fully: that one is taken, the others stay to choose from
        curCode = matchFound.contains(unitCode) ? unitCode : matchFound.get(0);
        matchItems = new ClibAirconCode[matchFound.size()];
        for (int i = 0; i < matchItems.length; i++) {
            ClibAirconCode c = new ClibAirconCode();
            c.c_id = matchFound.get(i);
            matchItems[i] = c;
        }
        return AirPlug.SAE_CODE_MATCH_OK;
    }

    CodeMatchState matchState() {
        CodeMatchState s = new CodeMatchState();
        s.cur_step = curStep;
        s.max_step = maxStep;
        s.error = matchError;
        return s;
    }

    // ---- 时间 ----

    /**
     * Brings room temperature and energy up to now.
     */
    private void update(long now) {
        double dt = (now - roomTime) / 60000.0;
        if (dt <= 0) {
            return;
        }
        double target = AMBIENT;
        if (onoff) {
            if (mode == AirPlug.CL_AC_MODE_COLD || mode == AirPlug.CL_AC_MODE_AREFACTION) {
                target = Math.min(temp, AMBIENT);
            } else if (mode == AirPlug.CL_AC_MODE_HOT) {
                target = Math.max(temp, AMBIENT);
            } else if (mode == AirPlug.CL_AC_MODE_AUTO) {
                target = temp;
            }
        }
        roomTemp += (target - roomTemp) * (1 - Math.exp(-dt / ROOM_TAU));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int kind = inPeriod(peak, minute) ? 1 : (inPeriod(valley, minute) ? 2 : 0);
        monthWh[c.get(Calendar.MONTH)][kind] += power() * dt / 60.0;
        roomTime = now;
    }

    private static boolean inPeriod(ElecTimePeriod p, int minute) {
        int rel = (minute - p.begin_minute + 24 * 60) % (24 * 60);
        return rel < p.last_minute;
    }

    /** 当前功率 W */
    int power() {
        if (!onoff) {
            return 1;
        }
        return mode == AirPlug.CL_AC_MODE_WIND ? 60 : 900;
    }

    int roomTemp() {
        update(System.currentTimeMillis());
        return (int) Math.round(roomTemp);
    }

    /**
     * Once a minute: timers, constant temperature, smart sleep, and a room sample every 10
     * minutes. True when the unit's state changed.
     */
    boolean tick(long now) {
        update(now);
        if (lastSample == 0 || now - lastSample >= SAMPLE_MS) {
            tempLine.add((byte) Math.round(roomTemp));
            if (tempLine.size() > LINE_MAX) {
                tempLine.remove(0);
            }
            lastSample = now;
        }
        if (rebooting || curCode == 0) {
            return false;
        }
        boolean oldOn = onoff;
        int oldTemp = temp, oldMode = mode;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int day = c.get(Calendar.DAY_OF_WEEK) - 1; // 0 = Sunday
        if (minute != lastMinute) {
            lastMinute = minute;
            runTimers(minute, day);
        }
        runTempCtrl(c.get(Calendar.HOUR_OF_DAY), day);
        if (smartSleep && onoff && (mode == AirPlug.CL_AC_MODE_COLD || mode == AirPlug.CL_AC_MODE_HOT)) {
            int steps = (int) Math.min(2, (now - sleepSince) / (60 * 60 * 1000L));
            while (sleepSteps < steps) {
                temp = Math.max(AirPlug.AIRPLUG_TEMPER_LOW, Math.min(AirPlug.AIRPLUG_TEMPER_MAX, temp + (mode == AirPlug.CL_AC_MODE_COLD ? 1 : -1)));
                sleepSteps++;
            }
        }
        return oldOn != onoff || oldTemp != temp || oldMode != mode;
    }

    private void runTimers(int minute, int day) {
        int todayBit = 1 << day;
        int yesterdayBit = 1 << ((day + 6) % 7);
        for (AirplugPeriodTimer t : timers) {
            if (!t.enable) {
                continue;
            }
            int start = t.hour * 60 + t.minute;
            if (minute == start && (t.week == 0 || (t.week & todayBit) != 0)) {
                onoff = t.onoff;
                if (!t.onoff && t.week == 0) {
                    t.enable = false;
                }
            }
            int end = start + t.duration;
            if (t.onoff && t.duration > 0 && minute == end % (24 * 60)) {
                int startBit = end >= 24 * 60 ? yesterdayBit : todayBit;
                if (t.week == 0 || (t.week & startBit) != 0) {
                    onoff = false;
                    if (t.week == 0) {
                        t.enable = false;
                    }
                }
            }
        }
    }

    private void runTempCtrl(int hour, int day) {
        if (tac == null || !tac.enable || (tac.week & (1 << day)) == 0) {
            return;
        }
        boolean inTime = tac.begin_hour < tac.end_hour ? (hour >= tac.begin_hour && hour < tac.end_hour)
                : (hour >= tac.begin_hour || hour < tac.end_hour);
        if (!inTime) {
            return;
        }
        if (tac.mode == 0) {
            if (!onoff && roomTemp > tac.temp_max) {
                onoff = true;
                mode = AirPlug.CL_AC_MODE_COLD;
            } else if (onoff && roomTemp < tac.temp_min) {
                onoff = false;
            }
        } else {
            if (!onoff && roomTemp < tac.temp_min) {
                onoff = true;
                mode = AirPlug.CL_AC_MODE_HOT;
            } else if (onoff && roomTemp > tac.temp_max) {
                onoff = false;
            }
        }
    }

    // ---- 读取 ----

    ClibAirPlugInfo toInfo() {
        ClibAirPlugInfo info = new ClibAirPlugInfo();
        ClibAirWorkStat ws = new ClibAirWorkStat();
        ws.onoff = onoff;
        ws.mode = (byte) mode;
        ws.temp = (byte) temp;
        ws.wind = (byte) wind;
        ws.wind_direct = (byte) windDirect;
        info.air_work_stat = ws;
        info.room_temp = roomTemp();
        info.room_temp_line = new ClibRoomTempLine();
        info.room_temp_line.data = new byte[tempLine.size()];
        for (int i = 0; i < tempLine.size(); i++) {
            info.room_temp_line.data[i] = tempLine.get(i);
        }
        info.is_support_temp_ac_ctrl = true;
        if (tac != null) {
            info.tac = copyTempCtrl(tac);
        }
        info.last_match_info = new ClibAirconMatchInfo();
        info.last_match_info.cur_match_id = curCode;
        if (matchItems != null) {
            // each code with the state the plug sends through it
            info.last_match_info.items = new ClibAirconCode[matchItems.length];
            for (int i = 0; i < matchItems.length; i++) {
                ClibAirconCode c = new ClibAirconCode();
                c.c_id = matchItems[i].c_id;
                c.is_on = (byte) (onoff ? 1 : 0);
                c.mode = (byte) mode;
                c.temp = (byte) temp;
                c.fan = (byte) wind;
                info.last_match_info.items[i] = c;
            }
        }
        return info;
    }

    ClibModuleVersion version() {
        ClibModuleVersion v = new ClibModuleVersion();
        v.soft_version = softVersion;
        v.stm_cur_version = stmVersion;
        v.upgrade_version = softVersion;
        return v;
    }

    /**
     * Writes the plug's state into the AirPlug the library keeps for a logged-in session.
     */
    void fill(AirPlug ap) {
        ap.onoff = onoff;
        ap.mode = mode;
        ap.temp = temp;
        ap.wind = wind;
        ap.wind_direct = windDirect;
        ap.room_temp = roomTemp();
        ap.cur_power = power();
        ap.cur_milli_power = power() * 1000;
        ap.air_led_smart_on_off = led;
        ap.air_led_on_off = led == AirPlug.AIRPLUG_LED_ON;
        ap.led_color_on = ledColorOn;
        ap.led_color_off = ledColorOff;
        ap.is_support_led_color = true;
        ap.is_support_period_timer = true;
        ap.period_timers = new AirplugPeriodTimer[timers.size()];
        for (int i = 0; i < timers.size(); i++) {
            AirplugPeriodTimer t = new AirplugPeriodTimer();
            t.copy(timers.get(i));
            ap.period_timers[i] = t;
        }
        ap.timers = ap.period_timers;
        ap.timer_count = timers.size();
        ap.smart_on_enable = smartOn;
        ap.smart_off_enable = smartOff;
        ap.smart_sleep_enable = smartSleep;
        ap.smart_on_info = smartOnInfo;
        ap.smart_off_info = smartOffInfo;
        ap.smart_sleep_info = smartSleepInfo;
        ElecStatInfo e = new ElecStatInfo();
        e.month_normal = new int[12];
        e.month_peak = new int[12];
        e.month_valley = new int[12];
        for (int m = 0; m < 12; m++) {
            e.month_normal[m] = (int) (monthWh[m][0] / 10);
            e.month_peak[m] = (int) (monthWh[m][1] / 10);
            e.month_valley[m] = (int) (monthWh[m][2] / 10);
        }
        e.peak_price = peakPrice;
        e.valley_price = valleyPrice;
        e.peak_time = period(peak.begin_minute, peak.last_minute);
        e.valley_time = period(valley.begin_minute, valley.last_minute);
        ap.elec_stat_info = e;
    }

    LanDevInfo toLanDevInfo() {
        LanDevInfo l = new LanDevInfo();
        l.dev_sn = sn;
        l.dev_type = SUB_TYPE;
        l.dev_run_mode = LanDevInfo.DR_MODE_SLAVE;
        l.last_alive_time = (int) (System.currentTimeMillis() / 1000);
        l.sm_success_time = (int) (joinTime / 1000);
        return l;
    }
}
