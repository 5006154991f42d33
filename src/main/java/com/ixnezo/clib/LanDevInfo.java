/*
 * Holds one device entry found by probing the local network, with static helpers over the native
 * CLib layer. The helpers filter probe results by device type, find a device that was not in an
 * earlier snapshot, and start or stop the native configuration modes that take an SSID and
 * password. GetNewDeviceWithOldListAndSubType builds on getCurrLanDeviceBySubtype, which reads
 * ClGetProbeList afresh. Its result therefore depends on a list taken earlier with the same
 * filter.
 */
package com.ixnezo.clib;

import java.util.ArrayList;
import java.util.Iterator;

public class LanDevInfo {
	public static final int DR_MODE_SLAVE = 0;
	public static final int DR_MODE_MASTER = 1;
	public static final int DR_MODE_INDPD = 2;

    public long dev_sn;
    public int dev_type;
    public int last_alive_time;
    public int dev_run_mode;
    public int sm_success_time;
    public int ext_type;
    
    public static ArrayList<LanDevInfo> lookupAllSameTypeLanDevice(LanDevInfo[] list, int type, boolean isUnbind) {
		ArrayList<LanDevInfo> devlist = new ArrayList<LanDevInfo>(32);
		// Null or empty input yields an empty list. A negative type keeps every entry; any other
		// value keeps only entries whose dev_type equals it.
		if(list ==null || list.length <= 0 )
			return devlist;
		for(int i = 0; i < list.length; ++i) {
			if(type < 0 || type == list[i].dev_type)
				devlist.add(list[i]);
		}
		
		return devlist;
	}
    
    static public int startSmartConfig(String cs_ssid, String password) {
        return CLib.ClStartSmartConfig(cs_ssid, password);
    }
    
    static public int start6621SmartConfig (String cs_ssid, String password){
    	return CLib.ClStartSmartSocketConfig(cs_ssid, password);
    }
    
    static public  int startMutilBroadCastConfig(String cs_ssid, String password) { 	
    	return CLib.ClStartSmartMboardcastConfig(cs_ssid, password);
    }
    
    static public  int startPhoneWlanconfig(String cs_ssid, String password, int type) { 	
    	return CLib.ClStartSmartPhoneWlanConfig(cs_ssid, password, type);
    }
    static public void stopSmartConfig() {
        CLib.ClStopSmartConfig();
    }
    
    // a negative subtype matches every device type
    static public ArrayList<LanDevInfo> getCurrLanDeviceBySubtype( int subtype ){
		ArrayList<LanDevInfo> devlist = new ArrayList<LanDevInfo>(32);
		// Each call reads the current probe results from the native layer, so the list reflects
		// only devices seen at that moment.
		LanDevInfo[] list = CLib.ClGetProbeList();
		if(list ==null || list.length <= 0 )
			return devlist;
		for(int i = 0; i < list.length; ++i) {
			if(subtype < 0 || subtype ==  list[i].dev_type)
				devlist.add(list[i]);
		}
		return devlist;
    }
    
    static public LanDevInfo GetNewDeviceWithOldListAndSubType(ArrayList<LanDevInfo> oldLandevList, int subType){
    	ArrayList<LanDevInfo> newList = getCurrLanDeviceBySubtype(subType);
    	LanDevInfo info = null;
    	// Returns null when no device of this subtype is probed, and the first probed entry when
    	// there is no earlier list to compare with.
    	if(newList == null || newList.size()==0)
    		return info;
    	if(oldLandevList == null || oldLandevList.size() == 0 ){
    		return newList.get(0);
    	}
    	// Returns the first probed device whose dev_sn is absent from the old list. With old
    	// serials {100, 200} and new {100, 300}, the entry with 300 is returned. Because info is
    	// reset to null on each match, null comes back when every probed device was already known.
    	Iterator<LanDevInfo> iterator = newList.iterator();
       while( iterator.hasNext()) {
       	info = iterator.next();
       	Iterator<LanDevInfo> it = oldLandevList.iterator();    
           while( it.hasNext()) {
           	LanDevInfo oldInfo = it.next();  
           	if(info.dev_sn == oldInfo.dev_sn){
           		info = null;
           		break;
           	}
           }
           if(info != null)
        	   return info;
       }
    	return info;
    }
    

}
