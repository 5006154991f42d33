/*
 * Turns the library's infrared-match event ids into kit ids 301, 302, 303, 305 or 307;
 * BaseEventMapper then rejects any result outside the range given at construction.
 */
package com.ixnezo.wukit.kits.clibevent;

/**
 * 红外匹配事件映射
 */
public class CodeMatchEventMapper extends BaseEventMapper {

    public CodeMatchEventMapper(int min_dest_event_id, int max_dest_event_id) {
        super(min_dest_event_id, max_dest_event_id);
    }

    @Override
    protected int doMap(int event_id) {
        switch (event_id) {
            case 1209: // 设备准备好, 开始匹配
                return 301;
            case 1211: // 匹配进度
                return 302;
            case 1213: // 匹配成功
                return 303;
            case 1257:
            case 1258:
            case 1259: // 匹配失败
                return 305;
            case 1261: // 未匹配, 不能控制
                return 307;
            // Any id not listed gives -1, which lies below the kit's range of 300..399, so
            // mapEvent also returns -1.
            default:
                return -1;
        }
    }
}
