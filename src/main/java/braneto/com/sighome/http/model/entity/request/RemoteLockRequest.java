/*
 * Asks the server, under command id "2060", to open a door lock remotely. The lock is identified
 * by device id and, optionally, by door id and key, and the session id is captured at
 * construction.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.BaseRequest;

public class RemoteLockRequest extends BaseRequest{
/*
需要用到的参数有：

cmdid：cmdid，固定填"2060"。
deviceid：门锁的deviceid。
sessionid：sessionid。
is_open：打开进门门锁填"1"，打开出门门锁填"2"。
*/
	
	private String sessionid;
	private String deviceid;
	private String key;
	/**
	 * Defaults to "1", the same value as SLUICE_IN, so a request left unset opens the entry-side
	 * lock; pass SLUICE_OUT ("2") to open the exit-side lock instead.
	 */
	private String is_open="1";
	public static final String SLUICE_IN = "1";//进门
	public static final String SLUICE_OUT = "2";//出门
	private String doorid;
	
	public String getDoorid() {
		return doorid;
	}
	public void setDoorid(String doorid) {
		this.doorid = doorid;
	}
	@Override
	public void initCMDid() {	
		setCmdid("2060");
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}
	public RemoteLockRequest() {
		super();
		 this.sessionid= BaseApplication.getInstance().getSessionId();
		
	}
	public String getSessionid() {
		return sessionid;
	}
	public String getDeviceid() {
		return deviceid;
	}
	public String getKey() {
		return key;
	}
	public String getIs_open() {
		return is_open;
	}
	
	
}
