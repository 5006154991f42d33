package com.ixnezo.wukit.clibinterface;

/**
 * 智能恒温: on the days of week (bit 0 Sunday) between begin_hour and end_hour the plug keeps the
 * room between temp_min and temp_max; mode 0 by cooling, 1 by heating.
 */
public class ClibAirplugTempCtrl {
    public boolean enable;
    public byte mode;
    public byte temp_min;
    public byte temp_max;
    public byte begin_hour;
    public byte end_hour;
    public byte week;
}
