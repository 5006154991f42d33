package com.ixnezo.clib;

public class Obj {
	public final static int OT_UNKNOW = 0;
	public final static int OT_SLAVE = 1;
	public final static int OT_USB_VIDEO = 2;
	public final static int OT_APPLIANCES = 3;

	public final static int BMS_UNBIND = 0;
	public final static int BMS_BINDING = 1;
	public final static int BMS_BIND_ONLINE = 2;
	public final static int BMS_BIND_OFFLINE = 3;
	public final static int BMS_MAX = 4;

	Object priv;
	public String name;
	public long sn;  
	public int type;	//the type judge the object. one of OT_slave, OT_usb_video, OT_appliances
	public boolean is_type_last;	//see the type is the lastest or update 
	public int handle;
	public int status;	
	public DevInfo dev_info;

	/**
	 * The casts in these checks rely on OT_SLAVE objects being Slave and OT_APPLIANCES objects
	 * being Equipment instances.
	 */
	public boolean has_video() {
		if (type == OT_USB_VIDEO)
			return true;
		// slave device type 3 is a camera
		if (type == OT_SLAVE && ((Slave) this).dev_type == 3)
			return true;
		return false;
	}
	public boolean is_alarm(){
		// Appliance dev_type values 1 to 7 all count as alarms.
		int alarmType[] = {1,2,3,4,5,6,7};
		if ( type == OT_APPLIANCES ){
			int devType = ((Equipment) this).dev_type;
			for( int i=0;i< alarmType.length;i++){
				if( devType == alarmType[i])
					return true;
			}
		}
		return false;
	}
	public boolean has_plug() {
		// slave device type 8 is a plug
		if (type == OT_SLAVE && ((Slave) this).dev_type == 8)
			return true;
		return false;
	}
	 public boolean has_appliances() {
	        if (type ==  OT_APPLIANCES )
	            return true;
	        return false;
	    }
	 
	public boolean is_main() {
		// The main object is the first one in its device's objs array; dev_info must be set.
		return dev_info.objs[0] == this;
	}

}
