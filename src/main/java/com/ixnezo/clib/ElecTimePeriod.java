package com.ixnezo.clib;

/**
 * 峰谷时段: minutes since midnight and length in minutes.
 */
public class ElecTimePeriod {
	public int begin_minute;
	public int last_minute;
}
