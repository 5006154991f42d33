package com.ixnezo.wukit.clibinterface;

/**
 * 遥控配对状态: cur_step of max_step done; error is the device's failure code, 0 while none.
 */
public class ClibRcPairStat {
    public int cur_step;
    public int max_step;
    public int error;
}
