/*
 * Collects device and app facts into one shared object. The build strings and the process uid are
 * fixed when the object is constructed. Package, version, screen and memory values are filled in
 * later by initConstantInfo. isTopActivity depends on the packageName that call sets. The traffic
 * getters look up the app's uid on every call and read per-uid byte counters, and dumpSystemInfo
 * prints the collected values to standard output.
 */
package com.ixnezo.app.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.util.DisplayMetrics;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;

public class SystemInfo 
{
	final public static String TAG = "SystemInfo";
	//屏幕状态
	final public static int SCREEN_ON = 1;
	final public static int SCREEN_OFF = 2;
	final public static int SCREEN_DISABLE = 3;
	
	//net state
	final public static int NET_STATE_DISABLED = -1;
	final public static int NET_STATE_WOKE_WIFI = 1;
	final public static int NET_STATE_WOKE_2G = 2;
	final public static int NET_STATE_WOKE_3G = 3;
	final public static int NET_STATE_WOKE_4G = 4;
	
	
	/**
	 * Created lazily by getInstance and reused by every later call.
	 */
	private static SystemInfo instance_ = null;

	public final String hardware 	= android.os.Build.HARDWARE;
	public final String software 	= android.os.Build.DISPLAY;
	public final int android_sdk 	= android.os.Build.VERSION.SDK_INT;

	//屏幕的幾個信息
	public float density;			//屏幕密度
	public int widthPx;				//屏幕寬度圖元
	public int heightPx;			//屏幕高度圖元
	
	public int screen_state;	//開屏,關屏狀態
	/**
	 * Read by netWorkStatToString, which expects one of the NET_STATE_ constants here.
	 */
	public int netState;

	public long totalMem;				//設備物理內存 M BYTE
	public long appAllowMem;			//當前app最大可用內存上限
	private long appTx;					//Tx開機到現在的字節總數
	private long appRx;					//Rx開機至今的字節總數
	
	public String wifiSSID;
	public String packageName;
	public String versionName;
	public String versionCode;
	
	public final int process_uid;			//當前進程uid
	
	private SystemInfo(){
		process_uid = android.os.Process.myUid();
	}
	
	/**
	 * Returns the one shared instance and creates it on the first call. Its non-final fields keep
	 * their default values until initConstantInfo runs.
	 */
	public static SystemInfo getInstance(){
		if( instance_ == null ){ 
			instance_ = new SystemInfo();
		} 
		return instance_;
	}
	
	/**
	 * Maps netState to a display label. Any value outside the NET_STATE_ constants falls back to
	 * the same label as NET_STATE_DISABLED.
	 */
	private String netWorkStatToString(){
		switch( netState ){
		case NET_STATE_DISABLED:	return "无网络";
		case NET_STATE_WOKE_WIFI:	return "Wi-Fi";	
		case NET_STATE_WOKE_2G:		return "2G";
		case NET_STATE_WOKE_3G:		return "3G";
		case NET_STATE_WOKE_4G:		return "4G";
		}
		return "无网络";
	}
	
	/**
	 * debug info print
	 * */
	public void dumpSystemInfo(){
		System.out.println("手机型号：" + this.hardware);
		System.out.println("手机操作系统:" + this.software + "   安卓系统版本:" + android_sdk );
		System.out.println("屏幕像素:" + this.widthPx +"x" + this.heightPx + " px:dip=" + this.density);
		System.out.println("手机内存:" + this.totalMem + "MB");
		System.out.println("网络状态：" + netWorkStatToString() );
		System.out.println("包名:" + this.packageName );
		System.out.println("App版本:" + this.versionCode);
		System.out.println("APP最大可使用内存:" + this.appAllowMem + "MB");
		System.out.println("进程ID:"+process_uid);
	}
	
	/**
	 * Must run before isTopActivity, which refuses to answer while packageName is null. If the
	 * package lookup fails, it only logs and leaves versionName and versionCode unchanged. The
	 * display and memory values are still read after that.
	 */
	public void initConstantInfo( Context context ){
		
		packageName = context.getPackageName();
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A null versionName is stored as the literal text "null", so once this branch
				// runs the field holds a string.
				versionName = pi.versionName == null ? "null" : pi.versionName;
				// The integer code is kept as text, so code 42 becomes "42".
				versionCode = pi.versionCode + "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("an error occured when collect package info", e.getMessage());
		}
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();	
		this.density = dm.density;
		this.widthPx = dm.widthPixels;
		this.heightPx = dm.heightPixels;
		
		
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		// Fills memoryInfo, whose totalMem field is read by reflection below.
		activityManager.getMemoryInfo(memoryInfo);
		// getMemoryClass gives the per-app heap limit in megabytes, the same unit dumpSystemInfo
		// prints.
		this.appAllowMem = activityManager.getMemoryClass();
		try {
			// Read through reflection. Any lookup or access failure is printed and leaves totalMem
			// at its previous value.
			Field totalMemField = Class.forName("android.app.ActivityManager$MemoryInfo").getField("totalMem");
			if( totalMemField != null ){
				Object obj = totalMemField.get( memoryInfo );
				// totalMem is in bytes, and shifting right by 20 divides by 1,048,576. For
				// example, 2147483648 bytes becomes 2048 MB.
				if( obj != null )this.totalMem = (Long)obj >> 20;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	
	public boolean isTopActivity( Context context ){
		if( this.packageName == null ){
			Log.e(TAG, "you must call initConstantInfo() first");
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		// On Lollipop and later, the app counts as on top when a process named exactly like the
		// package has foreground importance. A null process list gives false.
		if( android_sdk >= android.os.Build.VERSION_CODES.LOLLIPOP ){
			List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
			if( procs != null ){
				for( ActivityManager.RunningAppProcessInfo proc : procs ){
					if( proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && this.packageName.equals(proc.processName) ){
						return true;
					}
				}
			}
			return false;
		}
		// Older releases ask for the single most recent task and compare its top activity's
		// package with packageName.
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1); 
		if(task != null && task.size() > 0 && task.get(0).topActivity != null && this.packageName.equals(task.get(0).topActivity.getPackageName()) ){
			return true;
		}
		return false;
	}

	public long getAppTx( Context context ){
		return getTrafficStats( context, false );
	}
	
	public long getAppRx( Context context ){
		return getTrafficStats( context, true);
	}
	
	/**
	 * Resolves the app's uid from its package name on each call. If that lookup fails, uid stays 0
	 * and the counters for uid 0 are returned. Both counters are read, and isRx selects which one
	 * to return.
	 */
	private long getTrafficStats( Context context, boolean isRx ){
		int uid = 0;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo info = pm.getPackageInfo( context.getPackageName(), PackageManager.GET_ACTIVITIES).applicationInfo;
			uid = info.uid;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// TrafficStats returns UNSUPPORTED (-1) when per-uid statistics are not available on the
		// device.
		long rx  = TrafficStats.getUidRxBytes(uid);
		long tx = TrafficStats.getUidTxBytes(uid);
		if( isRx )return rx; else return tx;
	}
}
