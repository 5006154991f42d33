package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.clib.CLib;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 库事件入口: every library event comes here on the library's thread. An event caught by a filter
 * rule goes to that rule's process, any other to ClibEventPump.
 */
public class ClibEventDispachter implements CLib.ClEventCallback {
    /** 规则类型: 只收该句柄的事件 */
    public static final int FILT_BY_HANDLE = 1;

    private static ClibEventDispachter _instance;

    private CopyOnWriteArrayList<FiltRule> rules = new CopyOnWriteArrayList<>();

    private static class FiltRule {
        int type;
        int objHandle;
        int minEvent;
        int maxEvent;
        AirplugMatchProc proc;
    }

    public static synchronized ClibEventDispachter getInstance() {
        if (_instance == null) {
            _instance = new ClibEventDispachter();
        }
        return _instance;
    }

    /**
     * Events min_event..max_event (of obj_handle only, with type FILT_BY_HANDLE) go to proc.
     */
    public void addFiltRule(int type, int obj_handle, int min_event, int max_event, AirplugMatchProc proc) {
        FiltRule r = new FiltRule();
        r.type = type;
        r.objHandle = obj_handle;
        r.minEvent = min_event;
        r.maxEvent = max_event;
        r.proc = proc;
        rules.add(r);
    }

    public void removeEventProc(String obj_name) {
        for (FiltRule r : rules) {
            if (r.proc.getObjName().equals(obj_name)) {
                rules.remove(r);
            }
        }
    }

    @Override
    public void onClibEvent(int event, int obj_handle, int err_no, long event_serial) {
        for (FiltRule r : rules) {
            if (event >= r.minEvent && event <= r.maxEvent && (r.type != FILT_BY_HANDLE || r.objHandle == obj_handle)) {
                r.proc.procEvent(event, obj_handle, err_no, event_serial);
                return;
            }
        }
        ClibEventPump.getInstance().pumpMsg(event, obj_handle, err_no, event_serial);
    }
}
