/*
 * Holds the reported state of a device that runs an air conditioner and meters power: its mode,
 * wind, temperature, power, LED, timers, smart on/off/sleep settings and electricity statistics.
 * It sends commands for that device through CLib. Most command methods pass handle and return the
 * native result code unchanged. SaAirModifyTimer instead rejects timers that are not AirplugTimer.
 * The SAE_ constants are event codes between SAE_BEGIN and SAE_END: success codes use small
 * offsets, and failure codes use offsets of 50 or more. get_price and get_time_str turn
 * elec_stat_info values into display numbers and strings.
 */
package com.ixnezo.clib;

import android.content.Context;

public class AirPlug {

	/**
	 * For example, SAE_MODIFY_TIMER_OK is 1200 + 3 = 1203 and SAE_MODIFY_TIMER_FAILED is 1200 + 50
	 * = 1250. All codes defined below fall within 1201..1262.
	 */
	public final static short SAE_BEGIN = 1200;
	public final static short SAE_END = 1299;
	
	public final static byte ELECTRIC_TOTAL_INT = 0;
	public final static byte ELECTRIC_TOTAL_DECI = 1;
	public final static byte ELECTRIC_TOTAL = 2;
	public final static byte ELECTRIC_PEAK = 3;
	public final static byte ELECTRIC_VALLEY = 4;
	
	public final static short SAE_INFO_MODIFY 			= 	(short) (SAE_BEGIN + 1);
	public final static short SAE_MODIFY_TIMER_OK 		= 	(short) (SAE_BEGIN + 3);
	public final static short SAE_MODIFY_TIMER_FAILED 	= 	(short) (SAE_BEGIN + 50);
	public final static short SAE_MODIFY_PRICE_OK 		= 	(short) (SAE_BEGIN + 4);
	public final static short SAE_MODIFY_PRICE_FAILED 	= 	(short) (SAE_BEGIN + 52);
	public final static short SAE_MODIFY_PERIOD_OK 		= 	(short) (SAE_BEGIN + 5);
	public final static short SAE_MODIFY_PERIOD_FAILED 	= 	(short) (SAE_BEGIN + 53);
	public final static short SAE_CTRL_LED_OK 			= 	(short) (SAE_BEGIN + 6);
	public final static short SAE_CTRL_LED_FAILED 		= 	(short) (SAE_BEGIN + 54);
	public final static short SAE_DEL_TIMER_OK 			= 	(short) (SAE_BEGIN + 7);
	public final static short SAE_DEL_TIMER_FAILED 		= 	(short) (SAE_BEGIN + 55);
	public final static short SAE_SMART_CTRL_OK 		= 	(short) (SAE_BEGIN + 8);
	public final static short SAE_SMART_CTRL_FAILED 	= 	(short) (SAE_BEGIN + 56);
	public final static short SAE_CODE_MATCH_DEV_READY_OK	 		= 	(short) (SAE_BEGIN + 9);
	public final static short SAE_CODE_MATCH_DEV_RECV_CODE	 		= 	(short) (SAE_BEGIN + 10);
	public final static short SAE_CODE_MATCH_STAT_MODIFY	 		= 	(short) (SAE_BEGIN + 11);
	public final static short SAE_CODE_MATCH_STOP_OK		 		= 	(short) (SAE_BEGIN + 12);
	public final static short SAE_CODE_MATCH_OK			 		= 	(short) (SAE_BEGIN + 13);
	public final static short SAE_SET_NICK_NAME_OK		 		= 	(short) (SAE_BEGIN + 14);
	public final static short SAE_CODE_MATCH_FAILED		 		= 	(short) (SAE_BEGIN + 59);
	public final static short SAE_SET_NICK_NAME_FAILED		 		= 	(short) (SAE_BEGIN + 60);
	public final static short SAE_CRT_LED_COLOR_OK		 	= 	(short) (SAE_BEGIN + 16);
	public final static short SAE_CODE_MATCH_START_FAILED =(short)(SAE_BEGIN + 57);
	public final static short SAE_CODE_MATCH_STOP_FAILED =(short)(SAE_BEGIN + 58);
	public final static short SAE_CTRL_LED_COLOR_FAILED		 		= 	(short) (SAE_BEGIN + 62);
	public final static short SAE_AIR_CTRL_FAILED			 		= 	(short) (SAE_BEGIN + 51);
	public final static short SAE_AIR_CTRL_NOT_MATCH		 		= 	(short) (SAE_BEGIN + 61);
	public final static short SAE_AIR_CTRL_OK			 			= 	(short) (SAE_BEGIN + 2);
	
	public final static short SAE_DEV_POWER_NOTIFY			 			= 	(short) (SAE_BEGIN + 15);
	
	public final static byte AIR_LED_DEFAULT_COLOR 			= 	(byte) 0x00;
	public final static byte AIR_LED_RED_COLOR 			= 	(byte) 0x01;
	public final static byte AIR_LED_GREEN_COLOR 		= 	(byte) 0x02;
	public final static byte AIR_LED_BLUE_COLOR 		= 	(byte) 0x03;
	public final static byte AIR_LED_YELLOW_COLOR 		= 	(byte) 0x04;
	public final static byte AIR_LED_PURPLE_COLOR 		= 	(byte) 0x05;
	public final static byte AIR_LED_LIGHT_BLUE_COLOR   =   (byte) 0x06;
	public final static byte AIR_LED_WHITE_COLOR 		= 	(byte) 0x07;
	
	public final static byte CL_AC_MODE_AUTO 		= 	(byte) 0x00;
	public final static byte CL_AC_MODE_COLD 		= 	(byte) 0x01;
	public final static byte CL_AC_MODE_AREFACTION 		= 	(byte) 0x02;
	public final static byte CL_AC_MODE_WIND 		= 	(byte) 0x03;
	public final static byte CL_AC_MODE_HOT 		= 	(byte) 0x04;
	
	public final static byte CL_AC_WIND_AUTO 			= 	(byte) 0x00;
	public final static byte CL_AC_WIND_HIGH 			= 	(byte) 0x01;
	public final static byte CL_AC_WIND_MIDD 			= 	(byte) 0x02;
	public final static byte CL_AC_WIND_LOW 			= 	(byte) 0x03;
	
	public final static byte CL_AC_DIR_AUTO 			= 	(byte) 0x00;
	public final static byte CL_AC_DIR_1 				= 	(byte) 0x01;
	public final static byte CL_AC_DIR_2 				= 	(byte) 0x02;
	public final static byte CL_AC_DIR_3 				= 	(byte) 0x03;
	
	public final static int AIRPLUG_LED_ON = 0; //开启
	public final static int AIRPLUG_LED_OFF = 1; //关闭
	public final static int AIRPLUG_LED_SMART = 2; //光测开关
	
	//温度范围
	public final static byte AIRPLUG_TEMPER_MAX = 30;
	public final static byte AIRPLUG_TEMPER_LOW = 16;	
	
	public boolean onoff;										//开关
	public boolean air_led_on_off;								//是否开状态下点亮show灯
	public int air_led_smart_on_off;							//灯光状态
	public int handle;											//搜索到添加设备返回的句柄，在设备控制等操作时使用
	public int timer_count;										//定时器数量
	public AirplugTimer[] timers;									//定时器信息
	public int wind;											//风速
	public int mode;											//工作模式
	public int wind_direct;										//风向
	public int temp;											// 设置的温度
	public int cur_power;										//当前功率
	public int cur_milli_power;										//当前功率
	public int room_temp;										//室内温度
	
	public ElecStatInfo elec_stat_info;							//电量信息
	public ElectItemInfo last_on_elec;							//上次的信息
	public ElectItemInfo total_elec;							//总的电量
	public ElectItemInfo period_elec;							//此时间营度的电量
	
	public int next_on_min;	
	public int next_on_hour;
	public int next_on_day;
	public int next_off_min;
	public int next_off_hour;
	public int next_off_day;
	
	public int on_minute;		//开机的分钟数 (合从0点开始算)
	public int off_minute;		//关机的分钟数(从0点开始算)
	public boolean on_effect;		//定时开机设置是否生效
	public boolean off_effect;		//定时关机设置是否生效
	
	public AirPlugSmartOn smart_on_info;
	public AirPlugSmartOff smart_off_info;
	public AirPlugSmartSleep smart_sleep_info;	
	
	public boolean smart_sleep_enable;
	public boolean smart_on_enable;
	public boolean smart_off_enable;
	
	public int led_color_on;
	public int led_color_off;
	public boolean is_support_period_timer;
	public boolean is_support_led_color;
	public ElecDaysStatInfo elec_days_info;
	
	public AirplugPeriodTimer[] period_timers;	//周期定时器
	
	/**
	 * type 1 reads the peak series, type 2 the valley series, and any other type the normal
	 * series. month is used directly as the array index, and only values above 12 are turned away
	 * with 0.
	 */
	public int getElecValueByMonth( int type, int month )
	{
		if( month > 12 ) return 0;
		if( type == 1 ) return elec_stat_info.month_peak[month];
		else if( type == 2 ) return elec_stat_info.month_valley[month];
		else return elec_stat_info.month_normal[month];
	}
	
	/**
	 * Converts the flag to 1 for true or 0 for false, then makes the same native call as the int
	 * overload.
	 */
	@Deprecated
	public int SaAirCtrlLedPower( boolean onoff )
	{
		int ret = -1;

		int onoff_tmp = 0;
		if( onoff == true )
			onoff_tmp = 1;
	    ret = CLib.ClSaAirCtrlLedPower(handle, onoff_tmp);
	    return ret;
	}
	/**
	 * StartCodeMatch, StopCodeMatch and GetCodeMatchState all act on the same handle, and each
	 * returns whatever CLib gives back.
	 */
	public int StartCodeMatch( boolean onoff, int bltime )
	{
		int ret = -1;

		
	    ret = CLib.ClStartCodeMatch(handle, onoff, bltime);
	    return ret;
	}
	
	public int StopCodeMatch()
	{
		int ret = -1;

		
	    ret = CLib.ClStopCodeMatch(handle);
	    return ret;
	}
	public CodeMatchState GetCodeMatchState()
	{
		CodeMatchState ret = null;

		
	    ret = CLib.ClGetCodeMatchState(handle);
	    return ret;
	}
	
	public int SaAirCtrlPower( Context ct, boolean onoff )
	{
		int ret = -1;

	    ret = CLib.ClSaAirCtrlPower(handle, onoff);
	    return ret;
	}
	
	/** 控制模式
	 * @param ct
	 * @param mode 取值 CL_AC_MODE_XXXX
	 * @return
	 */
	public int SaAirCtrlMode( Context ct, byte mode )
	{
		int ret = -1;
		
	    ret = CLib.ClSaAirCtrlMode(handle, mode);
	    return ret;
	}
	
	/** 温度
	 * @param context
	 * @param temp
	 * @return
	 */
	public int SaAirCtrlTemp( Context context, byte temp )
	{
		return CLib.ClSaAirCtrlTemp(handle, temp);
	}

	/** 控制风速
	 * @param context
	 * @param wind 0-3
	 * @return
	 */
	public int SaAirCtrlWind( Context context, byte wind )
	{
		return CLib.ClSaAirCtrlWind(handle, wind);
	}
	/** 控制风向
	 * @param context
	 * @param direct 0-3
	 * @return
	 */
	public int SaAirCtrlWindDirect( Context context, byte direct )
	{
		return CLib.ClSaAirCtrlWindDirect(handle, direct);
	}
	
	public int SaAirCtrlLedPower( int on )
	{
		return CLib.ClSaAirCtrlLedPower(handle, on);
	}
	
	public int SaAirSetPeakTime( short begin_time, short last_time )
	{
		return CLib.ClSaAirSetPeakTime(handle, begin_time, last_time);
	}
	
	public int SaAirSetValleyTime( short begin_time, short last_time )
	{
		return CLib.ClSaAirSetValleyTime(handle, begin_time, last_time);
	}
	
	public int SaAirSetPeakPrice( int price )
	{
		return CLib.ClSaAirSetPeakPrice(handle, price);
	}

	public int SaAirSetValleyPrice( int price )
	{
		return CLib.ClSaAirSetValleyPrice(handle, price);
	}
	
	public int SaAirSetNormalPrice( int price )
	{
		return CLib.ClSaAirSetNormalPrice(handle, price);
	}

	/**修改/添加定时器到设备
	 * @param timer
	 * @return
	 */
	public int SaAirModifyTimer( DevTimer timer )
	{
		// Only AirplugTimer instances are sent to the device. Any other DevTimer, including null,
		// returns -1 without a native call.
		if( timer instanceof AirplugTimer )
			return CLib.ClSaAirModifyTimer(handle, (AirplugTimer)timer);
		else
			return -1;
	}
	
	public int SaAirDeleteTimer( byte id )
	{
		return CLib.ClSaAirDeleteTimer(handle, id);
	}

	/**
	 * The boolean setters switch a smart feature on or off, while the matching ...Detail setters
	 * send that feature's parameter object. These are separate native calls.
	 */
	public int SaAirSetSmartPowerON( boolean set )
	{
		return CLib.ClSaAirSetSmartPowerON(handle, set);
	}

	public int SaAirSetSmartPowerOFF( boolean set )
	{
		return CLib.ClSaAirSetSmartPowerOFF(handle, set);
	}
	
	public int SaAirSetSmartSleep( boolean set )
	{
		return CLib.ClSaAirSetSmartSleep(handle, set);
	}

	public int SaAirSetSmartPowerONDetail( AirPlugSmartOn on )
	{
		return CLib.ClSaAirSetSmartOnDetail(handle, on);
	}
	
	public int SaAirSetSmartPowerOFFDetail( AirPlugSmartOff off )
	{
		return CLib.ClSaAirSetSmartPowerOFFDetail(handle, off);
	}
	
	public int SaAirSetSmartSleepDetail( AirPlugSmartSleep sleep )
	{
		return CLib.ClSaAirSetSmartSleepDetail(handle, sleep);
	}

	public int ElecClear()
	{
		return CLib.ClElecClear(handle, 0);
	}
	
	public int RefreshAirPlugElecInfo()
	{
		return CLib.ClRefreshElecInfo(handle);
	}

	public int RefreshAirPlugTimer()
	{
		return 0;
	}
	
	public int SaAirSetLedColor( int color_on, int color_off )
	{
		return CLib.ClSaAirSetLedColor(handle, color_on, color_off);
	}
	
	/**
	 * Builds a price from a month's peak and valley readings. Each reading is divided by 100,
	 * multiplied by its unit price and divided by 10, all in integer arithmetic, so each step
	 * drops its remainder. The normal series is not included. A month outside the array gives 0,
	 * and so does any pick_id other than 0 to 4.
	 */
	public float get_price( int month, int pick_id )
	{
		float ret = 0;
		if( month < 0 || month >= elec_stat_info.month_peak.length )
			return ret;
		int peak_power = elec_stat_info.month_peak[month]/100;
		int valley_power = elec_stat_info.month_valley[month]/100;
		int peak_price = peak_power * elec_stat_info.peak_price / 10;
		int valley_price = valley_power * elec_stat_info.valley_price / 10;
		
		// Example: month_peak 12345, month_valley 6789, peak_price 60 and valley_price 30 give
		// 123*60/10 = 738 and 67*30/10 = 201, a total of 939. With these values, pick_id 0 returns
		// 9, 1 returns 39, 2 returns 9.39, 3 returns 7.38 and 4 returns 2.01.
		if( pick_id == 0 )
		{
			// The division is already integer, so this is the whole part of total/100.
			ret = (int) ((peak_price+valley_price)/100);
		}
		else if( pick_id == 1 )
		{
			// The remainder of the total after whole hundreds, returned as a float.
			ret = (peak_price+valley_price)%100.0f;
		}
		else if( pick_id == 2 )
		{
			ret = (peak_price+valley_price)/100.0f;
		}
		else if( pick_id == 3 )
		{
			ret  = peak_price/100.0f;
		}
		else if( pick_id == 4 )
		{
			ret = valley_price/100.0f;
		}
		
		return ret;
	}
	
	
	/**
	 * Formats the peak or valley window as "H:MM~H:MM", with hours left unpadded.
	 */
	public String get_time_str( boolean is_peak )
	{
		int begin_time = 0;
		int last_time = 0;
		if( is_peak )
		{
			begin_time = elec_stat_info.peak_time.begin_minute;
			last_time  = elec_stat_info.peak_time.last_minute;
		}
		else
		{
			begin_time = elec_stat_info.valley_time.begin_minute;
			last_time  = elec_stat_info.valley_time.last_minute;
		}
		
		int begin_time_h = begin_time/60;
		int begin_time_m = begin_time%60;
		// The end is the start plus the duration and may pass midnight. For example, begin 1320
		// and length 480 give end 1800, which is 30:00 and becomes 6:00 below, so the result is
		// "22:00~6:00".
		int end_time = begin_time + last_time;
		int end_time_h = end_time/60;
		int end_time_m = end_time%60;
		// Minute strings are built here and replaced below by a zero-padded form when under 10, so
		// 5 becomes "05".
		String s_begin_time_m = ""+begin_time_m;
		String s_end_time_m = ""+end_time_m;
		// Each hour is reduced by 24 only once, so it lands in 0..23 only for values below 48.
		if(end_time_h>=24)
			end_time_h = end_time_h-24;
		if(begin_time_h>=24)
			begin_time_h = begin_time_h-24;
		if(begin_time_m<10)
			s_begin_time_m = "0"+begin_time_m;
		if(end_time_m<10)
			s_end_time_m = "0"+end_time_m;
		
		return begin_time_h+":"+s_begin_time_m+"~"+end_time_h+":"+s_end_time_m;
	}
}
