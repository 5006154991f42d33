/*
 * Holds the description of one device: its identity, connection and login state, capability flags,
 * alarm phones, scenes, areas and sub-objects. It also has one field for each specific kind of
 * device. findObjByHandle and resetAllSubObjectInfo both walk only the first num_objs entries of
 * objs, so num_objs must not exceed objs.length. getShowNickorName picks the label to display.
 */
package com.ixnezo.clib;

public class DevInfo {
	public static int LT_NORMAL = 1;		// 正常，捆绑到当前怕俺户
	public static int LT_BIND = 2;			// 正常，捆绑到其它用户(暂时作保留)
	public static int LT_UNBIND = 3;		// 未捆绑到用户
	
	public static int DR_MODE_MASTER = 1;				// 路由模块工作在主模式
	public static int DR_MODE_SLAVE = 0;				// 路由模块工作在从模式
	public static int DR_MODE_INDPD = 2;				// 路由模块不在家居内网内
	
	public static int NT_SERVER = 1;					// 服务器方式(云方式)
	public static int NT_DEVICE = 2;					// 设备方式
	public static int NT_DEVICE_OFFLINE = 3;			// 设备方式里的设备离线
	
	public static final int INVALID_SUB_TYPE = 255;
	
	public int main_type;			// 主类型
	public int sub_type;
	public long sn = 0L;					// 逻辑ID

	public int net_type;			// 连接方式
	public int lan_dev_subtype;		// 当局域网设备时，见 enum CL_LAN_DEV_T
	public String name;				// 设备名，用于显示
	public String nickname;			// 别名，出“恢复出厂设置”时，该名字也不能丢弃
	public String password;			// 登陆的密码
	public String detail_address;	//在地图加设备时的详细地址
	public Object upgrade;
	public int handle;				// 打开后的句柄
	
	public boolean is_login = false;		// 商否登陆标志

	public int login_type;			// 0 (默认值：未捆绑到我的家庭),1：捆绑到当前用户，2：公用，3：已被其它用户绑定，一个设备只能同时被一个用户捆绑
	public boolean is_online = false; 		// 设备是否在线
	
	public int unreadLogs;
	public boolean has_green_net = false; 	// 是否有绿网接口
	public boolean has_belter = false; 		// 是否有中控
	
	public int num_objs;			// 设备包括的子对象数量
	public Obj[] objs;				// 子对象数据

	public boolean has_alarm_swich;	// 是开关并且有能开关的下面
	public boolean has_alarm; 		// 是否拥有设置alarm alert服务权限
	public boolean has_scene; 		// 是否拥有设置场景服务的权限
	public boolean has_rf; 			// 有RF功能
	public boolean has_db_rf; 		// 有RF解码表示有RF功能
	public boolean has_ir; 			// 有IR功能
	public boolean has_scene_timer; 
	public boolean has_scene_linkage_alarm; 
	public boolean has_eq_gencode; //esmart
	public boolean has_eq_add_by_json; //esmart
	
	public boolean can_bind_phone;
	
	public int num_alarm_conf_phone;	// 告警电话的数量
	public String [] phone_list;		// 告警电话
	
	public boolean has_area;	//是否支持分区

	public int ext_type;
	public int idx_slave;			// 当网关时，为子设备的索引
	public int num_slave;			// 当网关时，子设备的个数
	public int idx_equipment;	    // 当网关时，被设备的索引
	public int num_equipment;	    // 当网关时，被设备的个数
	public int idx_usb_video;       // 当摄像头时，被usb摄像头的索引
	public int num_usb_video;       // 当摄像头时,usb摄像头的个数
	
	public Scene [] scenes;
	public Area [] areas;	//分区表
	public boolean sharedDevice;				//设备是否被别人分享
	public CommUdpInfo com_udp_info;
	public LcFurnaceInfo lcFurnaceInfo;

	public String vendor_id;
	public String vendor_url;
	
	public int last_err;
	
	public ChBlanket blanket;
	
	public AirPlug airPlug;
	
	public EPlug eplug;
	
	public IaAircondition aircondition;
	
	public IaAirHeater airHeater;
	
	public IaWaterHeater waterHeater;
	
	public IaAirHeaterYcyt airHeaterYcyt;
	
	public IaAirCleaner aircleaner;
	
	public IaElectricfan eletricFan;
	
	public IaWaterHeaterA9 waterHeaterA9;
	
	/**查找对象
	 * @param handle 
	 * @return
	 */
	public Obj findObjByHandle( int handle ){
		// A linear scan that returns the first sub-object whose handle matches, or null. Every
		// entry in range must be non-null, because each one is dereferenced without a check.
		for( int i = 0; i < num_objs; i++ )
		{
			if( objs[i].handle == handle )
				return objs[i];
		}
		return null;
	}
	
	/** 重置所有子设备的设备信息
	 */
	public void resetAllSubObjectInfo()
	{
		for( int i = 0; i < num_objs; i++ )
		{
			// Points each non-null sub-object back at this DevInfo. Null slots are skipped.
			if( objs[i]!=null )
				objs[i].dev_info = this;
		}
	}
	
	/** 是否是彩虹毯子
	 * @return
	 */
	public boolean isCaiHongBlanket()
	{
		// Decided from sub_type alone; main_type is not checked.
		return  sub_type == 23;
	}
	
	/** 是否是wotech板子
	 * @return
	 */
	public boolean isWotechHeatepump()
	{
		return (sub_type == 23);
	}
	
	public String getShowNickorName()
	{
		// A null or empty nickname falls back to name, which may itself be null.
		if( this.nickname!=null && !this.nickname.equals("") )
			return this.nickname;
		else
			return this.name;
	}
}
