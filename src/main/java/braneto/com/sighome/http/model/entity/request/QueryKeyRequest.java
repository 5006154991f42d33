/*
 * Holds a device id plus the session id read from the application at construction, for a key query
 * request.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class QueryKeyRequest extends BaseRequest {

	/**
	 * deviceid
	 */
	private String deviceid;
	/**
	 * sessionid
	 */
	private String sessionid;

	public QueryKeyRequest() {
		super();
		// Read once; a session that changes afterwards is not reflected here.
		this.sessionid = BaseApplication.getInstance().getSessionId();
	}

	@Override
	public void initCMDid() {

	}
	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

}
