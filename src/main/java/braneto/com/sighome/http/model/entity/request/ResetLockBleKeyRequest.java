/*
 * Carries a device id and a Bluetooth key id, plus the session id captured at construction, for a
 * lock key reset sent under command id "3013".
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class ResetLockBleKeyRequest extends BaseRequest {

	private String sessionid;
	private String deviceid;
	private String ble_key_id;
	public ResetLockBleKeyRequest() {
		super();
		 // Read once here, so later session changes need an explicit setSessionid.
		 this.sessionid= BaseApplication.getInstance().getSessionId();
	}
	@Override
	public void initCMDid() {
		this.setCmdid("3013");
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setBle_key_id(String ble_key_id) {
		this.ble_key_id = ble_key_id;
	}

	public String getSessionid() {
		return sessionid;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public String getBle_key_id() {
		return ble_key_id;
	}

	

}
