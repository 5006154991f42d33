/*
 * Runs pairing of a remote, identified by rcId, with an EhAirplugDev looked up by handle.
 * startMatch registers this object with ClibEventDispachter for events 1200 to 1299 on the device
 * handle, then starts pairing on the device. procEvent then forwards those events to
 * ClibEventPump, turning progress into a percentage, translating failure reasons into negative
 * error numbers and releasing resources on completion or failure. Every step looks the device up
 * again and does nothing if it is missing or of another type.
 */
package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.wukit.clibinterface.ClibRcPairStat;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.support_devs.eh_wk.EhAirplugDev;
import com.ixnezo.wukit.user.KitUserManager;

/**
 * 配对处理
 */

public class EhAirplugPairProc extends AirplugMatchProc {
    private byte rcId;

    public EhAirplugPairProc(String obj_name, int dev_handle, byte rc_id) {
        super(obj_name, dev_handle);
        this.rcId = rc_id;
    }

    @Override
    public void startMatch(int time_out) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(getDevHandle());
        if (dev != null && dev instanceof EhAirplugDev) {
            final EhAirplugDev eh = (EhAirplugDev) dev;

            // 启动配对
            ClibEventDispachter.getInstance().addFiltRule(ClibEventDispachter.FILT_BY_HANDLE, getDevHandle(), 1200, 1299, this);

            eh.ehacStartPair(rcId, time_out);
        }
    }

    @Override
    public void stopMatch() {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(getDevHandle());
        if (dev != null && dev instanceof EhAirplugDev) {
            final EhAirplugDev eh = (EhAirplugDev) dev;

            eh.ehacStopPair(rcId);
        }
    }

    // 事件处理
    private void doPairStat(int event, int obj_handle, int err_no, long event_serial) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(getDevHandle());
        if (dev != null && dev instanceof EhAirplugDev) {
            final EhAirplugDev eh = (EhAirplugDev) dev;

            ClibRcPairStat ehacPs = eh.ehacGetPairStat();
            if (ehacPs != null) {
                // When max_step is 0 no progress is sent, which avoids a float division giving
                // infinity or NaN.
                if (ehacPs.max_step != 0) {
                    float per = ehacPs.cur_step;
                    per = per / ehacPs.max_step;
                    // The percentage travels in the err_no slot: cur_step 3 of max_step 4 gives
                    // 0.75, which is sent as 75.
                    ClibEventPump.getInstance().pumpMsg(event, obj_handle, (int) (per * 100), event_serial);
                }
            }
        }
    }

    private void doPairFail(int event, int obj_handle, int err_no, long event_serial) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(getDevHandle());
        if (dev != null && dev instanceof EhAirplugDev) {
            final EhAirplugDev eh = (EhAirplugDev) dev;

            ClibRcPairStat ehacPs = eh.ehacGetPairStat();
            if (ehacPs != null) {
                // Pairing errors 1, 3 and 16 become -9, 2 becomes -10, 5 becomes -11 and any other
                // becomes -1; if no status is available the incoming err_no is kept.
                switch (ehacPs.error) {
                    case 1:
                    case 3:
                    case 16:
                    {
                        err_no = -9;
                        break;
                    }
                    case 2:
                    {
                        err_no = -10;
                        break;
                    }
                    case 5:
                    {
                        err_no = -11;
                        break;
                    }
                    default:
                    {
                        err_no = -1;
                        break;
                    }
                }
            }
            // 处理事件
            stopMatch();
            ClibEventPump.getInstance().pumpMsg(event, obj_handle, err_no, event_serial); // 广播消息
            cleanResource();
        }
    }

    @Override
    public void procEvent(int event, int obj_handle, int err_no, long event_serial) {
        // 1209 and 1272 are forwarded unchanged, and 1213 is forwarded and then ends the match;
        // other events in the filtered range are ignored.
        switch (event) {
            case 1209:
            {
                ClibEventPump.getInstance().pumpMsg(event, obj_handle, err_no, event_serial); // 广播消息
                break;
            }
            case 1211:
            {
                // 配对进度
                doPairStat(event, obj_handle, err_no, event_serial);
                break;
            }
            case 1257:
            case 1258:
            case 1259:
            {
                doPairFail(event, obj_handle, err_no, event_serial);
                break;
            }
            case 1213:
            {
                ClibEventPump.getInstance().pumpMsg(event, obj_handle, err_no, event_serial); // 广播消息
                // Resources are released only after the completion event has been queued for
                // dispatch.
                cleanResource();
                break;
            }
            case 1272:
            {
                ClibEventPump.getInstance().pumpMsg(event, obj_handle, err_no, event_serial); // 广播消息
                break;
            }
            default:
            {
                break;
            }
        }
    }
}
