package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.wukit.kits.WukitEventHandler;

import java.util.ArrayList;

/**
 * 套件事件分发 (main thread): an event goes to every handler registered for a range holding it,
 * with handle 0 or the event's handle.
 */
public class SdkEventDispatcher {
    private static SdkEventDispatcher _instance;

    private ArrayList<Registration> registrations = new ArrayList<>();

    private static class Registration {
        int minEvent;
        int maxEvent;
        int handle;
        WukitEventHandler handler;
    }

    public static SdkEventDispatcher getInstance() {
        if (_instance == null) {
            _instance = new SdkEventDispatcher();
        }
        return _instance;
    }

    public void addHandler(int min_event, int max_event, int handle, WukitEventHandler handler) {
        Registration r = new Registration();
        r.minEvent = min_event;
        r.maxEvent = max_event;
        r.handle = handle;
        r.handler = handler;
        registrations.add(r);
    }

    public void removeHandler(WukitEventHandler handler) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).handler == handler) {
                registrations.remove(i);
            }
        }
    }

    public void removeAll() {
        registrations.clear();
    }

    /**
     * A handler registered for several matching ranges is called once. Handlers may register or
     * unregister from their callback.
     */
    public void dispatchEvent(int event, int obj_handle, int err_no) {
        ArrayList<WukitEventHandler> targets = new ArrayList<>();
        for (Registration r : registrations) {
            if (event >= r.minEvent && event <= r.maxEvent && (r.handle == 0 || r.handle == obj_handle)
                    && !targets.contains(r.handler)) {
                targets.add(r.handler);
            }
        }
        for (WukitEventHandler h : targets) {
            h.callback(event, obj_handle, err_no);
        }
    }
}
