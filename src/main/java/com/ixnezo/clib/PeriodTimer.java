/*
 * Extends the base timer with a duration in minutes and weekday bit constants, computes when an
 * on-period ends, and classifies whether two weekly timers clash. checkConflict first compares
 * timers that share a weekday through checkConflictSameDay. It then handles periods running past
 * midnight: the spill-over part is rebuilt as a timer starting at 00:00 and tested against the
 * other timer on the following weekday. This is done in both directions, so either timer may be
 * the one crossing midnight.
 */
package com.ixnezo.clib;

public class PeriodTimer extends DevTimer {
	public final static int CONFLICT_NONE = 0;
	public final static int CONFLICT_SAME = 1;
	public final static int CONFLICT_OVERLAP = 2;
	public final static int CONFLICT_SELFT = 3;	//conflict with itself

	public int duration;
	public static int OFF_TIMER_DISABLE = 0xFFFF;
	public static int sunBit = 1;
	public static int monBit = 2;
	public static int tuesBit = 4;
	public static int wedBit = 8;
	public static int thusBit = 16;
	public static int firBit = 32;
	public static int satBit = 64;

	public PeriodTimer() {
	}

	public PeriodTimer(PeriodTimer another) {
		id = another.id;
		hour = another.hour;
		minute = another.minute;
		enable = another.enable;
		onoff = another.onoff;
		week = another.week;
		duration = another.duration;
	}

	public void copy(PeriodTimer another ) {
		id = another.id;
		hour = another.hour;
		minute = another.minute;
		enable = another.enable;
		onoff = another.onoff;
		week = another.week;
		duration = another.duration;
	}

	public int getOffHour() {
		// For an on timer the end time wraps past midnight. 23:30 with duration 90 gives
		// (30+90)/60 = 2 and (23+2)%24 = 1; getOffMin gives 120%60 = 0, so the end is 01:00. Off
		// timers return their own start.
		int h = hour;
		if ( onoff == true){
			h = (minute + duration)/60;
			h = (hour+h)%24;
		}
		return h;
	}

	public int getOffMin() {
		int m = minute;
		
		if ( onoff == true){
			m = (minute + duration)%60;
		}
		return m;
	}

	private int checkConflictSameDay(PeriodTimer another) {
		// Compares minute-of-day ranges whose ends are inclusive, so 08:00+60 and 09:00+30 touch
		// at 540 and count as overlap. The same start with the same duration is CONFLICT_SAME.
		int selft_btm = 60 * hour + minute;
		int selft_top = selft_btm + duration;
		int other_btm = 60 * another.hour + another.minute;
		int other_top = other_btm + another.duration;
		if (hour == another.hour && minute == another.minute) {
			if (duration == another.duration)
				return CONFLICT_SAME;
			else
				return CONFLICT_OVERLAP;
		}
		if (selft_btm >= other_btm && selft_btm <= other_top) {
			return CONFLICT_OVERLAP;
		}
		if (selft_top >= other_btm && selft_top <= other_top) {
			return CONFLICT_OVERLAP;
		}
		if (selft_btm <= other_btm && selft_top >= other_top) {
			return CONFLICT_OVERLAP;
		}
			

		return CONFLICT_NONE;
	}
	public boolean isCrossDay(){
		int selft_top = hour * 60 + minute+duration;
		if ( selft_top >= 24*60 )
			return true;
		else
			return false;
	}
	public int checkConflict(PeriodTimer another) {
		// check same day
		if ((week & another.week) != 0 || ( week ==0 && another.week ==0 )) {
			int ret = checkConflictSameDay(another);
			if (ret != CONFLICT_NONE)
				return ret;
		}
		// check cross day
		int week2 = week;
		// The shift moves each day bit to the next day. Saturday also sets the Sunday bit, so a
		// period starting on Saturday is checked against Sunday timers.
		if ( (week &satBit) != 0)
			week2 = week << 1 | 1;
		else
			week2 = week << 1;
		if( (week2&another.week) != 0){
			if ( isCrossDay() ){
				PeriodTimer crossTemp = new PeriodTimer();
				crossTemp.hour = 0;
				crossTemp.minute = 0;
				// 23:00 with duration 120 spills 60 minutes into the next day and is tested as
				// 00:00 to 01:00.
				crossTemp.duration = hour*60+minute+duration-24*60;
				if( crossTemp.checkConflictSameDay(another) != CONFLICT_NONE)
					return CONFLICT_OVERLAP;
			}
		}
		int week3 = another.week;
		if ( (another.week &satBit) != 0)
			week3 = another.week << 1 | 1;
		else
			week3 = another.week << 1;
		if( (week3&week) != 0){
			if ( another.isCrossDay() ){
				PeriodTimer crossTemp = new PeriodTimer();
				crossTemp.hour = 0;
				crossTemp.minute = 0;
				crossTemp.duration = another.hour*60+another.minute+another.duration-24*60;
				if( crossTemp.checkConflictSameDay(this) != CONFLICT_NONE)
					return CONFLICT_OVERLAP;
			}
		}		
		return CONFLICT_NONE;
	}

	public int check() {
		if (duration == 0)
			return CONFLICT_SELFT;
		else
			return CONFLICT_NONE;
	}

}
