package com.ixnezo.clib;

/**
 * One side of a blanket.
 */
public class BlanketSector {
	public boolean work_stat;		// 是否在工作
	public int off_timer;			// 定时关机(小时), 0 表示没有
	public boolean curve_enable;	// 是否启用温度曲线

	public boolean isNoSchedual() {
		return off_timer == 0 && !curve_enable;
	}
}
