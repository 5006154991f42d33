package com.ixnezo.wukit.clibinterface;

/**
 * 空调插座信息
 */
public class ClibAirPlugInfo {
    public ClibAirWorkStat air_work_stat;
    public int room_temp;                       // 室温
    public ClibRoomTempLine room_temp_line;     // 24小时室温
    public boolean is_support_temp_ac_ctrl;     // 是否支持智能恒温
    public ClibAirplugTempCtrl tac;             // 智能恒温设置, 未设置时为 null
    public ClibAirconMatchInfo last_match_info; // 匹配结果
}
