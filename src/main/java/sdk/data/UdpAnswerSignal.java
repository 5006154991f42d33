/*
 * Answer packet with command id 0x01070001 whose target is the concentrator id hex string; it
 * sends no payload and leaves isAnswer false.
 */
package sdk.data;

import sdk.utils.LogUtil;

public class UdpAnswerSignal extends SignalBase {

    private static final String TAG = "UdpAnswerSignal";

	public String concentratorId ;
	
	
	public UdpAnswerSignal(String concentratorId){
		super(0x01070001);
		// A null or blank id only triggers a warning; construction still proceeds.
		if(concentratorId == null || "".equals(concentratorId.trim()))
			LogUtil.w(TAG, "参数异常");
		
		this.concentratorId = concentratorId;
	}
	
	 /**用于包中的target的id值,建议返回16进制字符串(无空格)*/
    @Override
    public String getTarget(){
    	return concentratorId;
    }

	@Override
	public String toString() {
		return "DevicePowerOnSignal [concentratorId=" + concentratorId + "]";
	}
	

}
