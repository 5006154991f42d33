/*
 * Sends the same unbind command "5233" as UnBindRequest, but clearusrinfo defaults to "0", so user
 * information is kept unless setClearusrinfo("1") is called.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class UnBundRequest extends BaseRequest {
	private String sessionid;// 用户登陆的sessionid
	private String deviceid;// 设备id 。
	private String clearusrinfo = "0";// 是否清除用户信息，默认填0.

	public UnBundRequest() {
		super();
		this.sessionid = BaseApplication.getInstance().getSessionId();
	}

	/**
	 * Equivalent to the no-argument constructor followed by setDeviceid; the session id is still
	 * read from the application here.
	 */
	public UnBundRequest(String deviceid) {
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
