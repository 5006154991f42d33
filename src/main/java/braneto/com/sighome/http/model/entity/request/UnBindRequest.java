/*
 * Unbinds a device under command id "5233" with clearusrinfo defaulting to "1". UnBundRequest
 * sends the same command and fields but defaults that flag to "0", so when the caller leaves the
 * flag alone, the class chosen decides whether user information is cleared.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class UnBindRequest extends BaseRequest {
	private String sessionid;// 用户登陆的sessionid
	private String deviceid;// 设备id 。
	private String clearusrinfo = "1";// 是否清除用户信息，默认填1.

	public UnBindRequest() {
		super();
		this.sessionid = BaseApplication.getInstance().getSessionId();
	}

	/**
	 * Equivalent to the no-argument constructor followed by setDeviceid.
	 */
	public UnBindRequest(String deviceid) {
		super();
		this.deviceid = deviceid;
		this.sessionid = BaseApplication.getInstance().getSessionId();
	}

	@Override
	public void initCMDid() {
		
		setCmdid("5233");
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setClearusrinfo(String clearusrinfo) {
		this.clearusrinfo = clearusrinfo;
	}

	public String getSessionid() {
		return sessionid;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public String getClearusrinfo() {
		return clearusrinfo;
	}

}
