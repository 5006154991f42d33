package com.ixnezo.clib;

/**
 * 电量统计. The month arrays hold one entry per month in 0.01 kWh; prices are per kWh.
 */
public class ElecStatInfo {
	public int[] month_normal;
	public int[] month_peak;
	public int[] month_valley;
	public int peak_price;
	public int valley_price;
	public ElecTimePeriod peak_time;
	public ElecTimePeriod valley_time;
}
