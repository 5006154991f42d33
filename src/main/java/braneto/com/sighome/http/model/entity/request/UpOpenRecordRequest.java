/*
 * Uploads a single door-open record under command id "5362". The nested OpenRecordBean holds the
 * key id, success flag, open type and time, and the outer request adds the device id, battery,
 * version, user id, phone model and session id. User id, session id and phone model are filled
 * from the application and StringUtils when the object is built, so callers set the device id and
 * record, and optionally the battery and version.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class UpOpenRecordRequest extends BaseRequest {
	/**
	 * sessionid
	 */
	private String sessionid;
	/**
	 * battery
	 */
	private String battery;
	/**
	 * usrid
	 */
	private String usrid;
	/**
	 * deviceid
	 */
	private String deviceid;
	/**
	 * open_record
	 */
	private OpenRecordBean open_record;
	private String version;
	{
		sessionid = BaseApplication.getInstance().getSessionId();
		// Starts as an empty string, not null, until setBattery is called.
		battery = "";
		usrid=BaseApplication.getInstance().getUserId_2();
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	private String phone_model;

	{
		// Instance initializers run in source order after the base constructor, so this block runs
		// after the one above. Both apply to the implicit default constructor.
		phone_model = StringUtils.getModel();
	}

	public String getBattery() {
		return battery;
	}

	public void setBattery(String battery) {
		this.battery = battery;
	}

	@Override
	public void initCMDid() {
		setCmdid("5362");
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setOpen_record(OpenRecordBean open_record) {
		this.open_record = open_record;
	}

	public String getSessionid() {
		return sessionid;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public OpenRecordBean getOpen_record() {
		return open_record;
	}

	public String getUsrid() {
		return usrid;
	}

	public void setUsrid(String usrid) {
		this.usrid = usrid;
	}

	public static class OpenRecordBean {
		/**
		 * ble_key_id success open_type open_time
		 */
		private String ble_key_id;
		private String success;
		private String open_type="0";
		private String open_time;
		public String getOpen_type() {
			return open_type;
		}

		public void setOpen_type(String open_type) {
			this.open_type = open_type;
		}

		public String getSuccess() {
			return success;
		}

		public void setSuccess(String success) {
			this.success = success;
		}

		public void setBle_key_id(String ble_key_id) {
			this.ble_key_id = ble_key_id;
		}

		public void setOpen_time(String open_time) {
			this.open_time = open_time;
		}

		public String getBle_key_id() {
			return ble_key_id;
		}

		public String getOpen_time() {
			return open_time;
		}
	}

	public static final String OPEN_DOOR_SUCCESS = "1";// 开门成功
	public static final String OPEN_DOOR_FAILED = "0";// 开门失败

}
