/*
 * Identifies one Bluetooth key of a device by ble_key_id for a reset, sent with command id "5355"
 * and the session id fetched from the application in the constructor.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class ResetBlurtoothKeyRequest extends BaseRequest{
	private String sessionid;
	private String deviceid;
	private String ble_key_id;
	public ResetBlurtoothKeyRequest() {
		super();
		 this.sessionid= BaseApplication.getInstance().getSessionId();
		 
	}
	
	@Override
	public void initCMDid() {		
		// This id is distinct from "3013", which ResetLockBleKeyRequest uses while carrying the
		// same three fields.
		this.setCmdid("5355");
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
