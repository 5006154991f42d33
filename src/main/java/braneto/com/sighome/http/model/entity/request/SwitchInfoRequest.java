/*
 * Requests switch information under command id "1007" for a device and a destination MAC address.
 * Both are passed to the constructor, and the session id is read from the application at the same
 * time.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class SwitchInfoRequest extends BaseRequest {
	/**
	 * sessionid
	 */
	private String sessionid;
	/**
	 * deviceid
	 */
	private String deviceid;
	/**
	 * dest_mac
	 */
	private String dest_mac;

	public SwitchInfoRequest(String deviceid, String dest_mac) {
		super();
		// Taken at construction; this class offers no setter to change it afterwards.
		this.sessionid = BaseApplication.getInstance().getSessionId();
		this.deviceid = deviceid;
		this.dest_mac = dest_mac;
	}

	@Override
	public void initCMDid() {
		setCmdid("1007");
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getDest_mac() {
		return dest_mac;
	}

	public void setDest_mac(String dest_mac) {
		this.dest_mac = dest_mac;
	}

}
