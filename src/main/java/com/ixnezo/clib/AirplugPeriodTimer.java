package com.ixnezo.clib;

/**
 * 周期定时器, as the library lists them in AirPlug.period_timers.
 */
public class AirplugPeriodTimer extends AirplugTimer {
}
