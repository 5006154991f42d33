/*
 * Creates a timing rule for a device under command id "5403". The nested TimingRuleBean holds the
 * function type, enable flag, start time, stop time and weekly repetition, all as strings. The
 * fields are declared after the setters that use them, which Java allows because member order does
 * not affect field access from methods.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class TimingSetRequest  extends BaseRequest {
	
	//设置时间开放规则的请求类
	
	private String sessionid;
	
	
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setTiming_rule(TimingRuleBean timing_rule) {
		this.timing_rule = timing_rule;
	}
	private String deviceid;
	private TimingRuleBean timing_rule;	
	public TimingSetRequest(){
		 this.sessionid= BaseApplication.getInstance().getSessionId(); 
	}
	
	@Override
	public void initCMDid() {
		// Shares "5403" with SetAmmeterTimingRequest, whose rule uses a runtime in place of start
		// and stop times.
		setCmdid("5403");
	}
	
	/**
	 * Carries no rule id, unlike TimingModifyRequest.TimingRuleBean.
	 */
	public static class TimingRuleBean{
		private String functype;
		private String enable;
		private String starttime;
		private String stoptime;		
		private  String weekloopsetting;
		
		public void setEnable(String enable) {
			this.enable = enable;
		}
		public void setFunctype(String functype) {
			this.functype = functype;
		}
		public void setStarttime(String starttime) {
			this.starttime = starttime;
		}
		public void setStoptime(String stoptime) {
			this.stoptime = stoptime;
		}
		public void setWeekloopsetting(String weekloopsetting) {
			this.weekloopsetting = weekloopsetting;
		}
		
		
		public String getEnable() {
			return enable;
		}
		public String getFunctype() {
			return functype;
		}
		public String getStarttime() {
			return starttime;
		}
		public String getStoptime() {
			return stoptime;
		}
		public String getWeekloopsetting() {
			return weekloopsetting;
		}
	}

	public String getSessionid() {
		return sessionid;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public TimingRuleBean getTiming_rule() {
		return timing_rule;
	}
	
	
	
}
