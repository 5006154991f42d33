/*
 * Changes an existing timing rule of a device under command id "5404". The nested TimingRuleBean
 * names the rule by ruleid and carries its enable flag, function type, start and stop times and
 * weekly repetition setting. The caller fills the bean, attaches it with setTiming_rule and sets
 * the device id, while the session id comes from the application at construction.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class TimingModifyRequest extends BaseRequest {

	private String sessionid;
	private String deviceid;
	private TimingRuleBean timing_rule;

	public TimingModifyRequest() {
		// Implicitly preceded by the base class's no-argument constructor, the same as in the
		// classes that call super() explicitly.
		this.sessionid = BaseApplication.getInstance().getSessionId();
	}


	@Override
	public void initCMDid() {
		setCmdid("5404");
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setTiming_rule(TimingRuleBean timing_rule) {
		this.timing_rule = timing_rule;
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

	/**
	 * Same shape as TimingSetRequest.TimingRuleBean plus ruleid, which selects the rule to change.
	 * Every value is a string and starts as null.
	 */
	public static class TimingRuleBean {
		private String ruleid;
		private String enable;
		private String functype;
		private String starttime;
		private String stoptime;
		private String weekloopsetting;

		public void setRuleid(String ruleid) {
			this.ruleid = ruleid;
		}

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

		public String getRuleid() {
			return ruleid;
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
}
