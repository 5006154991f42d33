/*
 * Smart mode info, made up only of the smart sleep setting.
 */
package com.ixnezo.wukit.clibinterface;

/**
 * 智能模式信息
 */
public class ClibSmartInfo {
    public ClibAirconSmartSleepParam smart_sleep_info;
}
