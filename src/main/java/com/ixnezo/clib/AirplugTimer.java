package com.ixnezo.clib;

/**
 * Timer of an air-conditioner plug: starts at hour:minute and, with onoff set, turns the unit off
 * again after duration minutes. Only this type reaches the library in AirPlug.SaAirModifyTimer.
 */
public class AirplugTimer extends PeriodTimer {
}
