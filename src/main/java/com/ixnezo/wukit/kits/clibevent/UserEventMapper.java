package com.ixnezo.wukit.kits.clibevent;

/**
 * 用户事件映射: the library's user events 0..99 (登录, 信息变化) keep their ids.
 */
public class UserEventMapper extends BaseEventMapper {

    public UserEventMapper(int min_dest_event_id, int max_dest_event_id) {
        super(min_dest_event_id, max_dest_event_id);
    }

    @Override
    protected int doMap(int event_id) {
        if (event_id >= 0 && event_id <= 99) {
            return event_id;
        }
        return -1;
    }
}
