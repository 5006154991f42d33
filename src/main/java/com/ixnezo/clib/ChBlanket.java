/*
 * Represents a blanket with separately controlled left and right zones and sends per-zone commands
 * through CLib using dev_handle. Every command method maps is_left to zone 0 or 1 and turns the
 * native result into a boolean. getSectorInfo and the power, timer and temperature setters succeed
 * only when the result is 0. The curve setters fail only on -1, so any other result counts as
 * success there.
 */
package com.ixnezo.clib;

public class ChBlanket {
	
	public static final byte areaBlanketLeft = 0;
	public static final byte areaBlanketRight = 1;

	/**
	 * These limits are not enforced in this class: changeTemp and changePowerOffTime forward
	 * whatever byte they receive.
	 */
	public static final byte minTemp = 18;
	public static final byte maxTemp = 48;
	public static final byte minPoweroffTime = 0;
	public static final byte maxPoweroffTime = 10;
	
	public static final byte poweroff = 0;
	public static final byte poweron = 1;
	
	public BlanketSector left_area_info;			//左模式
	public BlanketSector right_area_info;			//右模式
	
	private int dev_handle;
		
	public final static int MODE_UNKNOWN = 0;
	public final static int MODE_KILL_MITES = 1;
	public final static int MODE_DEHUMIDIFY = 2;
	public final static int MODE_HOT = 3;
	public final static int MODE_SLEEP = 4;
	
	public final static int MAX_CURVE_DATA_NUM = 48;
	
	/**
	 * Both left_area_info and right_area_info must be set, because a null sector throws here.
	 */
	public boolean isBothSectorOff()		//检查sector关闭状态
	{
		return !left_area_info.work_stat && !right_area_info.work_stat;
	}
	
	public boolean isNoSchedual()
	{
		return left_area_info.isNoSchedual() && right_area_info.isNoSchedual();
	}
	
	/**
	 * Only reports whether the query was accepted and does not copy any sector data into this
	 * object.
	 */
	public boolean getSectorInfo( boolean is_left )
	{
		int ret = CLib.ClBlanketQueryInfo( dev_handle, (is_left ? areaBlanketLeft : areaBlanketRight));
		if( ret != 0 )
		{
			System.out.println("get scort info failed, ret = "+ret);
			return false;
		}
		return true;
	}
	public boolean powerOnOff( boolean is_left, boolean onOff )
	{
		// onOff is sent as poweron (1) or poweroff (0).
		int ret = CLib.ClBlanketSetOnOff( dev_handle, (is_left ? areaBlanketLeft : areaBlanketRight), (byte)(onOff ? poweron:poweroff) );
		return (ret == 0) ? true:false;
	}
	
	public boolean changePowerOffTime( boolean is_left, byte time )
	{
		int ret = CLib.CLBlanketSetTimer(dev_handle, (is_left ? areaBlanketLeft : areaBlanketRight), time);
		if( ret != 0 )
		{
			System.out.println("doTempChange failed, ret = "+ret);
			return false;
		}
		return true;
	}
	
	public boolean changeTemp( boolean is_left, byte temp )
	{
		int ret = CLib.ClBlanketSetTemp( dev_handle, (is_left ? areaBlanketLeft : areaBlanketRight), temp);
		if( ret != 0 )
		{
			System.out.println("doTempChange failed, ret = "+ret);
			return false;
		}
		return true;
	}
	
	public boolean setChartEnable( boolean is_left, boolean enable )
	{
		int ret = CLib.CLBlanketSetCurveEnable(dev_handle, (is_left ? areaBlanketLeft : areaBlanketRight), (byte) (enable ? 1:0) );
		if( ret == -1 )
		{
			return false;
		}else
		{
			return true;
		}
	}
	
	public boolean setChartHourCurve( boolean is_left, byte[] hour_data )
	{
		// hour_data is passed to CLib as is, and its length is not checked here.
		int ret = CLib.ClBlanketSetHourCurve(dev_handle, (is_left ? areaBlanketLeft : areaBlanketRight), hour_data);
		if( ret == -1 )
		{
			return false;
		}else
		{
			return true;
		}
	}
	public boolean setChartHalfHourCurve( boolean is_left, byte[] half_hour_data )
	{
		int ret = CLib.ClBlanketSetHalfHourCurve(dev_handle, (is_left ? areaBlanketLeft : areaBlanketRight), half_hour_data);
		if( ret == -1 )
		{
			return false;
		}else
		{
			return true;
		}
	}
}
