/*
 * Reports to the server, under command id "5356", whether a device's Bluetooth key reset
 * succeeded, using the STATUS_ constants for the status field.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * 通知服务器：我已重置蓝牙秘钥
 */
public class ResetedBluKeyNotifyRequest extends BaseRequest{
	private String sessionid;
	private String deviceid;
	private String status;
	
	/**
	 * Here "0" means success and "1" means failure, which is the reverse of OPEN_DOOR_SUCCESS in
	 * UpOpenRecordRequest.
	 */
	public static final String STATUS_SUCCESS = "0";
	public static final String STATUS_FAILED = "1";
	
	{
		// This instance initializer runs for the implicit default constructor, right after the
		// base constructor.
		sessionid = BaseApplication.getInstance().getSessionId();
	}
	@Override
	public void initCMDid() {
		setCmdid("5356");
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSessionid() {
		return sessionid;
	}
	public String getDeviceid() {
		return deviceid;
	}
	public String getStatus() {
		return status;
	}
	

}
