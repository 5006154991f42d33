/*
 * Request with command id "5055" that sends a place code and an authority value, together with the
 * session id taken from the application when the object is built.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class QueryPlaceRequest  extends BaseRequest{
	
	/**
     * sessionid
     */
    private String sessionid;
    private String placecode;
    
    /**
     * authority
     */
    private String authority;
    
    public QueryPlaceRequest() {
		super();
		 this.sessionid= BaseApplication.getInstance().getSessionId(); 
		
	}

	@Override
	public void initCMDid() {
		// The inherited setCmdid stores "5055" as this request's command id.
		setCmdid("5055");
		
	}

	public void setPlacecode(String placecode) {
		this.placecode = placecode;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}
	

}
