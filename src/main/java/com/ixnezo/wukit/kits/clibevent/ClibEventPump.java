/*
 * Filters duplicate events by their serial number, then forwards them through an Android Handler
 * to SdkEventDispatcher after translating their IDs with registered mappers. pumpMsg checks a
 * bounded history of serials, records a new serial and packs event, handle and error into a Bundle
 * posted as message 5588. The handler callback unpacks that Bundle, asks eventMap for a translated
 * ID and dispatches it unless the result is -1. The mapper list, history and handler all live on
 * one lazily created instance, and once stop() is called pumpMsg posts nothing more.
 */
package com.ixnezo.wukit.kits.clibevent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 事件消息转发引擎
 */
public class ClibEventPump {
    /**
     * Capacity of the serial history: when the 101st distinct serial is added the oldest is
     * dropped, so a serial older than the last 100 would be accepted again.
     */
    private static final int MAX_HISTORY_STORED = 100;
    private ArrayList<BaseEventMapper> mappers = new ArrayList<>();
    private LinkedList<Long> eventHistory = new LinkedList<>();


    private static ClibEventPump _instance;

    /**
     * The handler field is built during this first construction, so messages are handled on the
     * Looper of the thread that makes the first call.
     */
    public static ClibEventPump getInstance() {
        if (_instance == null) {
            _instance = new ClibEventPump();
        }

        return _instance;
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // 5588 is the tag pumpMsg puts on its messages; anything else is ignored here.
            if (msg.what == 5588) {
                Bundle b = msg.getData();
                int event = b.getInt("event");
                int obj_handle = b.getInt("obj_handle");
                int err_no = b.getInt("err_no");

                // -1 means no mapper recognised the event, so it is dropped instead of dispatched.
                int new_event = eventMap(event, obj_handle, err_no);
                if (new_event != -1) {
                    // 转发事件
                    SdkEventDispatcher.getInstance().dispatchEvent(new_event, obj_handle, err_no);
                }
            }

            return false;
        }
    });

    public boolean findEventInHistory(long event_serial) {
        boolean rc = false;

        for (Long n : eventHistory) {
            // Each boxed Long is unboxed for the comparison, so values compare numerically.
            if (n == event_serial) {
                rc = true;
                break;
            }
        }

        return rc;
    }

    public void addToEventHistory(long event_serial) {
        // 先看有没有存储过，如果有就不存储了
        boolean is_fnd = findEventInHistory(event_serial);
        if (!is_fnd) {
            // 如果没存储过事件ID就存一下
            eventHistory.add(event_serial);
            // New serials go on the tail, so removing the head keeps the list at 100 entries,
            // oldest first out.
            if (eventHistory.size() > MAX_HISTORY_STORED) {
                // 删掉最老的事件记录
                eventHistory.removeFirst();
            }
        }
    }

    public void pumpMsg(int event, int obj_handle, int err_no, long event_serial) {
        if (handler != null) {
            // 先看有没有存储过，如果有就不存储了
            boolean is_fnd = findEventInHistory(event_serial);

            if (!is_fnd) {
                // 如果没存储过事件ID就存一下
                addToEventHistory(event_serial);

                Message m = handler.obtainMessage();
                m.what = 5588;
                Bundle b = new Bundle();
                b.putInt("event", event);
                b.putInt("obj_handle", obj_handle);
                b.putInt("err_no", err_no);
                m.setData(b);
                handler.sendMessage(m);
            }
        }
    }

    public void addEventMapper(BaseEventMapper mapper) {
        mappers.add(mapper);
    }

    public void removeEventMapper(BaseEventMapper mapper) {
        mappers.remove(mapper);
    }

    public void removeAll() {
        mappers.clear();
    }

    public void stop() {
        // With the handler null, every later pumpMsg call returns without recording or posting.
        handler = null;
    }

    // 依次调用
    public int eventMap(int old_event, int obj_handle, int err_no) {
        int new_event = -1;
        for (BaseEventMapper m : mappers) {
            new_event = m.mapEvent(old_event);
            if (new_event != -1) {
                break;
            }
        }
        return new_event;
    }
}
