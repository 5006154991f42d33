/*
 * One on/off timer entry, sorted by time of day only.
 */
package com.ixnezo.clib;

public class DevTimer
implements Comparable<DevTimer>{
	public int id;
	public int hour;		// 设置时的小时点单位
	public int week;
	public int minute;	// 设置时的分钟单位
	public boolean onoff;	// 开还是关
	public boolean enable;	// 是否有效
	
	@Override
	public int compareTo(DevTimer another) {
		// For example, 7:30 maps to 450 and sorts before 8:05 at 485.
		int v1 = this.hour * 60 + minute;
		int v2 = another.hour * 60 + another.minute;
		// 按一天中的分钟数比较
		return Integer.compare(v1, v2);
	}
}
