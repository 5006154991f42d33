/*
 * Carries a device push token to the server under command id "5115", tagged with the current
 * session id and a fixed operating-system type of "android". Both constructors fill those two
 * fields, and only the one-argument form also sets the token.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class PushTokenRequest extends BaseRequest {
	/**
	 * sessionid
	 */
	private String sessionid;
	/**
	 * devtoken
	 */
	private String devtoken;
	/**
	 * ostype
	 */
	private String ostype;

	
	public PushTokenRequest() {
		super();	
		// The session id is copied once here, so a later change in the application's session is
		// not seen unless setSessionid is called.
		this.sessionid=BaseApplication.getInstance().getSessionId();
		this.ostype="android";
	}
	
	public PushTokenRequest(String devtoken) {
		super();	
		this.sessionid=BaseApplication.getInstance().getSessionId();
		this.ostype="android";
		this.devtoken=devtoken;
	}
	

	public String getSessionid() {
		return sessionid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public String getDevtoken() {
		return devtoken;
	}
	public void setDevtoken(String devtoken) {
		this.devtoken = devtoken;
	}
	public String getOstype() {
		return ostype;
	}
	public void setOstype(String ostype) {
		this.ostype = ostype;
	}
	
	@Override
	public void initCMDid() {
		setCmdid("5115");
	}
	
}
