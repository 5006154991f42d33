/*
 * Says whether the device supports period timers and lists its timers.
 */
package com.ixnezo.wukit.clibinterface;

import java.util.ArrayList;

/**
 * 定时器信息
 */
public class ClibTimerInfo {
    public boolean is_support_period_timer;
    public ArrayList<ClibPeriodTimer> timers;
}
