/*
 * Sends a new user name with command id "5021". The single constructor takes the name and stamps
 * the session id that is current at creation time.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class SetUsernameRequest extends BaseRequest{

	/**
	 * sessionid
	 */
	private String sessionid;
	/**
	 * newusrname
	 */
	private String newusrname;

	
	
	public SetUsernameRequest(String newusrname) {
		super();	
		// Copied once; if the session is renewed later, this request keeps the old id until
		// setSessionid is called.
		this.sessionid = BaseApplication.getInstance().getSessionId();
		this.newusrname = newusrname;
	}

	@Override
	public void initCMDid() {
		setCmdid("5021");
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getNewusrname() {
		return newusrname;
	}

	public void setNewusrname(String newusrname) {
		this.newusrname = newusrname;
	}
}
