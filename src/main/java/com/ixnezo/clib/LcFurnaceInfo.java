/*
 * Carries a furnace's state as plain public fields and formats two of them as display text.
 * remain_minute is shown as minutes or hours, and epower is divided by 1000 and shown with a kwh
 * line.
 */
package com.ixnezo.clib;

public class LcFurnaceInfo {
	
	public final static short AHE_BEGIN = 1400;
	public final static short AHE_CTRL_OK = AHE_BEGIN + 1;
	public final static short AHE_CTRL_FAIL = AHE_BEGIN + 2;
	public final static short AHE_CTRL_TEMP_OK = AHE_BEGIN + 3;
	public final static short AHE_CTRL_TEMP_FAIL = AHE_BEGIN + 4;
	public final static short AHE_CTRL_TIMER_OK = AHE_BEGIN + 5;
	public final static short AHE_CTRL_TIMER_FAIL = AHE_BEGIN + 6;
	public final static short AHE_END = 1499;
	
    public int handle;
    public boolean is_on;
    public boolean is_eco;
    public int remain_minute;
    public int room_temp;
    public int set_temp;
    public boolean is_furnace_error;
    public boolean is_furnace_high_protect;
    public boolean is_temp_high_protect;
    public boolean is_topple_protect;
    public boolean is_shake;
    public boolean is_heating;
    public int thermode_1_temp;
    public int thermode_2_temp;
    public int heat_mode;
    
    public final static short AH_HEAT_MODE_LOW =2;
    public final static short AH_HEAT_MODE_HIGH =3;
    public String getRemainTime() {
    	String string;
    	// Below 60 the value shows as minutes, above 720 it caps at 12H, and negatives show 0.
    	// From 60 to 720 it shows hours truncated to one decimal: 90 gives 900/60 = 15, then 1.5H;
    	// 125 gives 20.83, cut to 20, then 2.0H.
    	if(remain_minute >= 0 && remain_minute < 60){
    		string = ""+remain_minute+"\n MIN";
    	}else if(remain_minute > (12 * 60)){
    		string = "12H";
    	}
    	else if(remain_minute < 0)
    		string = "0\n MIN ";
    	else{
    	float temp = (float)(remain_minute *10)/(float)60;
    	temp = (int)temp;
    	temp = temp/10;
    	string = ""+temp+"H";
    	}
    	return string;
    }
    
    public String getPowerStr(){
    	float temp;
    	String string;
    	temp = (float)(epower/1000.0);
    	// An epower of 2500 becomes 2.5 and keeps its fraction. 12500 becomes 12.5, which is at
    	// least 10, so it is cut to 12.
    	if(temp < 10){
    		string = ""+temp;
    	}
    	else{
    		string = ""+(int)temp;
    	}
    	string = string +"\nkwh";
    	return string;
    	
    }
    public int timer_type;
    public int set_hour;
    public int epower;
}
