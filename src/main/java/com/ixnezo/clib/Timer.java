package com.ixnezo.clib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Timer {
	public int id;
	public boolean enable;
	public boolean is_once;
	public int week;
	public int hour;
	public int minute;

	public String name;

	/*
	 * this should be your local timezone -12 ~ 0 represent location time before
	 * GMT 0 ~ +12 represent location time after GMT
	 */
	public static int getZone() {
		// The result includes daylight saving; integer division truncates, so a +5:30 zone gives
		// 5.
		Calendar cal = Calendar.getInstance();
		int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
		int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
		return (zoneOffset + dstOffset) / 1000 / 3600;
	}

	// the format of time: yyyy-MM-dd hh:mm:ss
	public static int getTime(String sTime, String format) {
		long ret = 0;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			java.util.Date time = sdf.parse(sTime);
			ret = time.getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (int) ret;
	}

	public int last;
	public int sort;
	public int location_time;
}
