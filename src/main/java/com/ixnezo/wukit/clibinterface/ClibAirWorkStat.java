package com.ixnezo.wukit.clibinterface;

/**
 * 空调工作状态
 */
public class ClibAirWorkStat {
    public boolean onoff;       // 开关
    public byte mode;           // 模式 0 自动, 1 制冷, 2 除湿, 3 送风, 4 制热
    public byte temp;           // 设置温度 16-30
    public byte wind;           // 风速 0 自动, 1 高, 2 中, 3 低
    public byte wind_direct;    // 风向 0 自动(扫风), 1-3 固定
}
