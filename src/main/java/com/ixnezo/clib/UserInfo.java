/*
 * Mirrors a user account held by the native library together with its device list, and passes
 * account actions to CLib. The private app_set_login flag makes login and logout call the native
 * layer only when that flag changes. updateInfoByOldInfo carries the flag and the local-device
 * fields over from a previous instance. The first entry of dev is treated as the master device,
 * which feeds the serial number, subtype, online-state and nickname lookups. The static methods
 * for phone registration, password reset and verification codes return -5 for a malformed number
 * before any native call.
 */
package com.ixnezo.clib;

import com.ixnezo.utils.MyUtils;

import java.util.ArrayList;
import java.util.Map;

//this structure is maintained by lib,user only can read the data inside;
//if you change the data inside , it will be replaced by lib.
public class UserInfo {
	public int UserHandle;
	public int local_devtype;
	public int local_devExtType;
	public long local_devsn;
	public String local_nickname;
	public String local_vendorid;
	public boolean is_phone_user;
	public boolean is_login;
	public String username;
	public String password;
	public int last_err;
	public String vendor_id;
	public String vendor_url;

	public boolean upgrade_ready;
	public boolean upgrade_down_ok;

	public int upgrade_dop_percent;
	public boolean upgrade_down;
	public boolean upgrade_up;
	public DevInfo[] dev;

	public int num_dev;
	private boolean app_set_login;
	public SoftNewestVersionInfo NewestVersionInfo;

	public UserInfo() {
	}

	public DevInfo makeFakeDevInfo() {
		DevInfo fakeInfo = new DevInfo();
		fakeInfo.name = username;
		fakeInfo.nickname = local_nickname;
		fakeInfo.password = password;
		fakeInfo.sub_type = local_devtype;
		fakeInfo.ext_type = local_devExtType;
		fakeInfo.is_login = is_login;
		fakeInfo.last_err = last_err;
		// A username that does not parse as a number gives sn 0.
		try {
			fakeInfo.sn = Long.valueOf(username);
		} catch (NumberFormatException e) {
			fakeInfo.sn = 0;
		}
		return fakeInfo;
	}

	public DevInfo findDevInfoByObjHandle(int obj_handle) {

		for (int i = 0; i < num_dev; i++) {
			DevInfo di = dev[i];
			if (di == null)
				continue;

			// Matches either the device's own handle or any object that findObjByHandle finds
			// under it.
			if (di.handle == obj_handle || di.findObjByHandle(obj_handle) != null)
				return di;
		}
		return null;
	}

	public DevInfo findDevInfoBysn(long sn) {
		if (dev == null)
			return null;
		DevInfo info;
		for (int i = 0; i < num_dev; i++) {
			info = dev[i];
			if (info != null && info.sn == sn)
				return info;
		}

		return null;
	}

	public int login() {
		// Only the first call after a logout reaches the native login; later calls return 0.
		// Missing credentials return -1 without setting the flag.
		if (app_set_login == false) {
			if (username != null && password != null) {
				app_set_login = true;
				return CLib.ClUserLogin(this, username, password, 0);
			}
			return -1;
		} else
			return 0;
	}

	public int reLogin() {
		if (username != null && password != null) {
			// Unlike login, this sets the flag and calls the native relogin whatever the flag's
			// current value.
			app_set_login = true;
			return CLib.ClUserRelogin(UserHandle);
		}
		return -1;
	}

	public int newPasswordLogin(String password) {
		if (password == null)
			return -1;
		this.password = password;
		return CLib.ClUserModifyLogin(UserHandle, password, 0);
	}

	public int logout() {
		if (app_set_login == true) {
			app_set_login = false;
			return CLib.ClUserLogout(UserHandle);
		} else
			return 0;
	}

	public boolean isAlreadySetLogin() {
		return app_set_login;
	}

	/**
	 * Copies the login flag, local-device fields and upgrade flags from the previous instance. A
	 * null old instance leaves this one unchanged.
	 */
	public void updateInfoByOldInfo(UserInfo oldInfo) {
		if (oldInfo == null)
			return;
		if (oldInfo.isAlreadySetLogin())
			this.app_set_login = true;
		else
			this.app_set_login = false;
		this.local_devsn = oldInfo.local_devsn;
		this.local_devtype = oldInfo.local_devtype;
		this.local_devExtType = oldInfo.local_devExtType;
		this.local_nickname = oldInfo.local_nickname;
		this.local_vendorid = oldInfo.local_vendorid;
		this.upgrade_ready = oldInfo.upgrade_ready;
		this.upgrade_down_ok = oldInfo.upgrade_down_ok;
	}

	public void resetAllSubObjectInfo() {
		if (dev == null)
			return;
		for (int i = 0; i < num_dev; i++) {
			if (dev[i] == null)
				continue;
			dev[i].resetAllSubObjectInfo();
		}
	}

	public boolean nameIsSn() {
		// True only for exactly 12 ASCII digits, such as 123456789012. tryConvertNameToSn can then
		// parse the name into a long without overflow.
		if (username == null || username.length() != 12)
			return false;
		boolean result = true;
		for (int i = 0; i < 12; ++i) {
			char ch = username.charAt(i);
			if (ch < '0' || ch > '9') {
				result = false;
				break;
			}
		}
		return result;
	}

	private long tryConvertNameToSn() {
		if (nameIsSn() == true) {
			return Long.parseLong(username);
		}
		return 0;
	}

	public long lookupUserDevSn() {
		// Prefers the master device's serial and falls back to a username shaped like a serial,
		// else 0.
		long sn = 0;
		DevInfo info = getMasterDeviceInfo();
		if (info != null) {
			sn = info.sn;
		} else {
			sn = tryConvertNameToSn();
		}

		return sn;
	}

	public int lookupUserDevInfoSubtype() {
		int subtype = 0;
		DevInfo info = getMasterDeviceInfo();
		if (info != null) {
			subtype = info.sub_type;
		}
		return subtype;
	}

	public boolean isMasterDeviceOnline() {
		DevInfo info = getMasterDeviceInfo();
		if (info != null && info.is_online == true) {
			return true;
		}
		return false;
	}

	public DevInfo getMasterDeviceInfo() {
		DevInfo info = null;
		// dev[0] is the master. A null or empty array, or a null first slot, gives null.
		if (dev != null && dev.length > 0 && dev[0] != null) {
			info = dev[0];
		}
		return info;
	}

	public ArrayList<DevInfo/* sub type*/> lookupAllDevInfo() {
		return lookupDevInfoBySubype(0);
	}
	
	public ArrayList<DevInfo/* sub type*/> lookupDevInfoBySubype(int subtype) {
			ArrayList<DevInfo> devlist = new ArrayList<DevInfo>(32);
			if(this.dev == null || this.dev.length == 0 )
				return devlist;
			// Scans num_dev slots. Subtype 0 adds every slot as it is, null slots included; any
			// other value adds only non-null entries with that sub_type.
			for(int i = 0; i < this.num_dev; ++i) {
				if(subtype == 0  || (this.dev[i] != null && subtype == this.dev[i].sub_type))
					devlist.add(this.dev[i]);
			}
			return devlist;
			
		}
	
	public Map<Integer, ArrayList<DevInfo>>  lookupAllSortedDevInfo(int subtype) {		
		return null;
	}

	public int modifyPassword(String pwd){
		if(pwd == null || pwd.length() == 0)
			return -1; 
		int ret = CLib.ClUserModifyPassword( UserHandle,pwd);
		// The cached password changes only when the native call returns 0.
		if(ret == 0){
			password = pwd;
		}
		return ret;
	}
	
	public String getNickName(){
		String nickname = null;
		DevInfo info = getMasterDeviceInfo();
		if (info != null && info.nickname != null) {
			nickname = info.nickname;
		}else{
			// Without a master nickname, the last four characters of the username are used, so
			// 13800001234 yields 1234.
			int len = username.length();
			if(len > 4){
				nickname = username.substring(len - 4, len);
			}else{
				nickname = username;
			}
		}
		
		return nickname;
	}
	static public int CLRegisterPhoneUser( String phone ){
		if(phone == null || MyUtils.isPhoneNumber(phone) == false)
			return -5; 
		int ret = CLib.ClUserRegister(phone, 0);
	    return ret;
	}

	static public int CLPhoneUserRequestAuthCodeForResetPassword( String phone ){
		if(phone == null || MyUtils.isPhoneNumber(phone) == false)
			return -5; 
		int ret = CLib.ClUserResetPasswd(phone, 0);
	    return ret;
	}
	
	static public int ClPhoneUserSendVcode( String phone, String vcode, String newpwd ){
		if(phone == null || MyUtils.isPhoneNumber(phone) == false || vcode == null || newpwd == null)
			return -5; 
		int ret = CLib.ClUserSendVcode(phone, vcode, newpwd, 0 );
	    return ret;
	}

	public OperResult ClPhoneUserAddDev( String devname, String devpwd ){
		// A null or empty device name or password returns null instead of an OperResult.
		if(devname == null || devpwd == null || devname.length() == 0 || devpwd.length() == 0)
			return null; 
		OperResult ret = CLib.ClUserAddDev(UserHandle, devname, devpwd );
	    return ret;
	}
	public int ClPhoneUserDelDev( int dev_handle ){
		// A handle rejected by MyUtils.isValidHandle gives -5 without a native call.
		if(!MyUtils.isValidHandle(dev_handle))
			return -5; 
		int ret = CLib.ClUserDelDev(dev_handle);
	    return ret;
	}	
}
