package com.ixnezo.wukit.kits.clibevent;

/**
 * 事件映射: turns a library event id into a kit event id within [min_dest, max_dest].
 */
public abstract class BaseEventMapper {
    private int minDestEventId;
    private int maxDestEventId;

    public BaseEventMapper(int min_dest_event_id, int max_dest_event_id) {
        this.minDestEventId = min_dest_event_id;
        this.maxDestEventId = max_dest_event_id;
    }

    /**
     * -1 when doMap does not claim the id or gives one outside the destination range.
     */
    public int mapEvent(int event_id) {
        int dest = doMap(event_id);
        if (dest < minDestEventId || dest > maxDestEventId) {
            return -1;
        }
        return dest;
    }

    protected abstract int doMap(int event_id);
}
