package com.ixnezo.wukit.support_devs.eh_wk;

import com.ixnezo.clib.AirPlug;
import com.ixnezo.clib.CodeMatchState;
import com.ixnezo.clib.DevInfo;
import com.ixnezo.clib.UserInfo;
import com.ixnezo.wukit.clibinterface.ClibRcPairStat;
import com.ixnezo.wukit.dev.BaseWifiDev;

/**
 * 空调插座
 */
public class EhAirplugDev extends BaseWifiDev {

    public EhAirplugDev(UserInfo userInfo) {
        super(userInfo);
    }

    /**
     * The AirPlug the library keeps for this login; null until the login has succeeded.
     */
    public AirPlug getAirPlug() {
        DevInfo info = mUserInfo.getMasterDeviceInfo();
        return info == null ? null : info.airPlug;
    }

    /**
     * 开始遥控配对. The plug has one infrared sender, so every rc_id pairs through it.
     *
     * @param time_out seconds the plug has to finish
     */
    public int ehacStartPair(byte rc_id, int time_out) {
        AirPlug ap = getAirPlug();
        if (ap == null) {
            return -1;
        }
        return ap.StartCodeMatch(true, time_out);
    }

    public int ehacStopPair(byte rc_id) {
        AirPlug ap = getAirPlug();
        if (ap == null) {
            return -1;
        }
        return ap.StopCodeMatch();
    }

    public ClibRcPairStat ehacGetPairStat() {
        AirPlug ap = getAirPlug();
        if (ap == null) {
            return null;
        }
        CodeMatchState state = ap.GetCodeMatchState();
        if (state == null) {
            return null;
        }
        ClibRcPairStat stat = new ClibRcPairStat();
        stat.cur_step = state.cur_step;
        stat.max_step = state.max_step;
        stat.error = state.error;
        return stat;
    }
}
