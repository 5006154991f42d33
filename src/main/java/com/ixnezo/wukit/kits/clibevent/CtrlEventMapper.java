/*
 * Collapses control-related source event IDs into two target IDs: one group of listed IDs becomes
 * 401, another becomes 402, and any other ID yields -1. The destination range is only passed to
 * the base class.
 */
package com.ixnezo.wukit.kits.clibevent;

/**
 * 控制类事件映射
 */

public class CtrlEventMapper extends BaseEventMapper {
    public CtrlEventMapper(int min_dest_event_id, int max_dest_event_id) {
        super(min_dest_event_id, max_dest_event_id);
    }

    @Override
    protected int doMap(int event_id) {
        switch (event_id) {
            case 1202:
            case 1203:
            case 1204:
            case 1205:
            case 1206:
            case 1208:
            case 1216:
            case 1297:
            case 1801:
            case 1803:
            {
                return 401;
            }
            case 1250:
            case 1251:
            case 1252:
            case 1253:
            case 1254:
            case 1256:
            case 1262:
            case 1298:
            case 1802:
            case 1804:
            {
                return 402;
            }
            // -1 lets ClibEventPump.eventMap move on to the next registered mapper.
            default:
            {
                return -1;
            }
        }
    }
}
