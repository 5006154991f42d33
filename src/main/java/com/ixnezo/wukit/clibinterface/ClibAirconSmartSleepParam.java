/*
 * Holds only whether smart sleep is switched on.
 */
package com.ixnezo.wukit.clibinterface;

/**
 * 智能睡眠
 */
public class ClibAirconSmartSleepParam {
    public boolean on;
}
