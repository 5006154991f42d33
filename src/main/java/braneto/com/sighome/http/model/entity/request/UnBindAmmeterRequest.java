/*
 * Unbinds a meter device under command id "5410". It carries only the device id and the session id
 * that the constructor reads from the application.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class UnBindAmmeterRequest  extends BaseRequest {
	
	private String sessionid;
	private String deviceid;
	
	public UnBindAmmeterRequest() {
		super();
		// Read once; call setSessionid if the session changes first.
		this.sessionid= BaseApplication.getInstance().getSessionId();
	}

	@Override
	public void initCMDid() {	
		setCmdid("5410");
	}	

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getSessionid() {
		return sessionid;
	}

	public String getDeviceid() {
		return deviceid;
	}
}
