/*
 * Deletes one or more time-based access rules of a device, listed by rule id, under command id
 * "5405", with the session id taken at construction.
 */
package braneto.com.sighome.http.model.entity.request;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class TimingDeleteRequest extends BaseRequest {
	/**
	 * 删除时间开放规则的请求类
	 */
	
	private String sessionid;
	private String deviceid;
	private List<String> ruleid;
	/**
	 * There is no explicit super() call here, but Java still runs the base class's no-argument
	 * constructor first.
	 */
	public TimingDeleteRequest(){
		 this.sessionid= BaseApplication.getInstance().getSessionId();
	}

	@Override
	public void initCMDid() {
		setCmdid("5405");
	}
	
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setRuleid(List<String> ruleid) {
		this.ruleid = ruleid;
	}
	
	public String getSessionid() {
		return sessionid;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public List<String> getRuleid() {
		return ruleid;
	}



}
