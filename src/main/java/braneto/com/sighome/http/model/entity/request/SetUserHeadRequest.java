/*
 * Updates the user's icon under command id "5035". The icon is given to the constructor, and the
 * session id is taken from the application at that moment.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class SetUserHeadRequest extends BaseRequest {

	/**
	 * sessionid
	 */
	private String sessionid;
	/**
	 * icon
	 */
	private String icon;


	/**
	 * This is the only constructor, so every instance starts with a caller-given icon, which is
	 * stored without any check.
	 */
	public SetUserHeadRequest(String icon) {
		super();	
		this.sessionid = BaseApplication.getInstance().getSessionId();
		this.icon = icon;
	}

	@Override
	public void initCMDid() {
		setCmdid("5035");
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
