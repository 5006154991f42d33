/*
 * Reports a location string (site) for a device to the server under command id "5200", sending the
 * session id read from the application when the request is created.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * 上报位置
 */
public class ReportLocationRequest extends BaseRequest{

	/**
	 * site
	 */
	private String site;
	/**
	 * sessionid
	 */
	private String sessionid;
	
	private String deviceid;

	public ReportLocationRequest() {
		super();
		 // Captured once at construction; call setSessionid if the session changes before sending.
		 this.sessionid= BaseApplication.getInstance().getSessionId();
		
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	@Override
	public void initCMDid() {
		setCmdid("5200");
	}
	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}
	
	
}
