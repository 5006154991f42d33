package com.ixnezo.wukit.clibinterface;

/**
 * 周期定时器: id 0 is a timer not yet on the device. With onoff set the unit runs from
 * hour:minute for duration minutes; week is a bit mask with Sunday at bit 0, 0 means once.
 */
public class ClibPeriodTimer {
    public int id;
    public int hour;
    public int minute;
    public int week;
    public boolean enable;
    public boolean onoff;
    public int duration;
}
