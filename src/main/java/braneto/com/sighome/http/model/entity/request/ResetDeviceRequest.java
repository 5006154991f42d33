/*
 * Resets a device, named by deviceid, through command id "3000"; the only other payload is the
 * session id read from the application in the constructor.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class ResetDeviceRequest extends BaseRequest {

	private String sessionid;
	private String deviceid;

	
	public ResetDeviceRequest() {
		super();
		 this.sessionid= BaseApplication.getInstance().getSessionId();
	}
	@Override
	public void initCMDid() {
		this.setCmdid("3000");
	}
	

	
	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceId) {
		this.deviceid = deviceId;
	}

}
