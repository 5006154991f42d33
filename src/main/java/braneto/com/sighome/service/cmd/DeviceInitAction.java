/*
 * Initializes a device in two steps. It first gets a timestamp from the cloud time service,
 * falling back to the phone clock on error. It then writes one packet: a 10-byte plain header with
 * frame id, command 0x65 and the time, followed by a 32-byte AES-encrypted body holding the AES
 * key and blue key. The reply is parsed into a DeviceInitResponse and broadcast with status 4.
 * notifyResult, result and setNoReconnect all set isEnd, which makes isReConnect false.
 * executeAction stores mBLE, and both the write and the broadcast need it.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.module.keyset.present.impl.CloudTimePresentImpl;
import braneto.com.sighome.module.keyset.view.CloudTimeView;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.service.entity.DeviceInitResponse;
import braneto.com.sighome.util.BlueboothUtils;

/**
 * 设备初始化(写入时间及加密密钥)
 */
public class DeviceInitAction implements CmdInterface {

    private String mBluekey;
    private String mAeskey;
    private BluetoothLeClass mBLE;
	private boolean isEnd = false;
	private static final int NEW_BLE_SET_BLE_KEY = 0x65;
	private int systemTime;
	
	public DeviceInitAction(String bluekey,String aeskey){
		mBluekey = bluekey;
		mAeskey = aeskey;
	}
	
	@Override
	public void executeAction(BluetoothLeClass mBLE, final BluetoothGattCharacteristic mBleCatCha) {
		this.mBLE = mBLE;
		new CloudTimePresentImpl(new CloudTimeView() {
			
			@Override
			public void showErrorMsg(String msg) {
				// The fallback time is seconds since the epoch, truncated to int.
				systemTime = (int) (System.currentTimeMillis()/1000);
				writeTimeData(mBleCatCha, systemTime);
			}
			
			@Override
			public void notifyCloudTime(CloudTimeResult data) {
				// The timestamp string must be a decimal integer; Integer.valueOf throws on any
				// other text.
				systemTime = Integer.valueOf(data.getTimestamp());
				writeTimeData(mBleCatCha, systemTime);
			}

			
		}).cloudTimeAction(new CloudTimeRequest());
	}

	private void writeTimeData(BluetoothGattCharacteristic mBleCatCha,int time){
		
		String mBleMac = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
		
		
		// 请求头(10)
		byte[] requestHead = new byte[10];
		// 帧序号(1)
		requestHead[0] = (byte) BlueboothUtils.getFragmentid();
		// 命令序号(1)
		requestHead[2] = (byte) NEW_BLE_SET_BLE_KEY;
		requestHead[3] = 0x01;
		byte[] systemTimeByte = StringUtils.int2byte(time);
		// Copying starts at index 4, so a four-byte time fills bytes 4 to 7, before the field at
		// byte 8.
		System.arraycopy(systemTimeByte, 0, requestHead, 4, systemTimeByte.length);

		requestHead[8] = 0x00;// 电量不传
		byte[] bodyByte = new byte[2 + 30];

		// Counts body blocks: 32 / 16 gives 2.
		requestHead[1] = (byte) (bodyByte.length / 16);
		
		byte[] aeskeyByte = mAeskey.getBytes();
		byte[] bluekeyByte = mBluekey.getBytes();
		// The AES key goes at offset 0 and the blue key at offset 16. Each must be at most 16
		// bytes or arraycopy throws. Unused bytes stay zero.
		System.arraycopy(aeskeyByte, 0, bodyByte, 0, aeskeyByte.length);
		System.arraycopy(bluekeyByte, 0, bodyByte, 2 + 14, bluekeyByte.length);

		byte[] mAesByte = AESHelper.encrypt(bodyByte, AppConfig.DEFAULT_CODE_HEAD + mBleMac);

		// Only the body is encrypted; the header is sent in plain form ahead of it.
		final byte[] sendBleByte = new byte[10 + mAesByte.length];
		System.arraycopy(requestHead, 0, sendBleByte, 0, requestHead.length);
		System.arraycopy(mAesByte, 0, sendBleByte, 10, mAesByte.length);

		mBleCatCha.setValue(sendBleByte);
		mBLE.writeCharacteristic(mBleCatCha);
	}
	
	@Override
	public boolean isReConnect() {
		// Keeps requesting reconnects until a reply or setNoReconnect sets isEnd.
		return isEnd?false:true;
	}

	@Override
	public void setNoReconnect() {
		this.isEnd = true;
	}

	@Override
	public void notifyResult(byte[] result) {
		Log.e("blue", "收到数据");
		this.isEnd = true;
		DeviceInitResponse res = DeviceInitResponse.toDeviceInitResponse(result);
		isEnd = true;
		// Passes on the parsed error code, battery level, version, IMEI and IMSI.
		boardcastStatus(res.errcode,res.elec,res.version,res.imei,res.imsi);
	}

	@Override
	public void result(int code, String mac, String uuid) {
		this.isEnd = true;
	}

	private void boardcastStatus(int errocde,int elec,String version,String imei,String imsi){
		final Intent intent = new Intent();
        intent.setAction("sighoe_gateban_bind_status_action");
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        // Status 4 marks the init result among the bind-status broadcasts.
        intent.putExtra("extra_gateban_status", 4);
        intent.putExtra("result", errocde);
        // Reads the address from the live GATT, so the connection must still be open when the
        // reply arrives.
        intent.putExtra("mac", mBLE.getmBluetoothGatt().getDevice().getAddress());
        intent.putExtra("version", version);
        intent.putExtra("elec",elec+"");
        intent.putExtra("imei", imei+"");
        intent.putExtra("imsi", imsi+"");
        BaseApplication.getInstance().sendBroadcast(intent);
	}

	@Override
	public void setDynamicKey(byte[] dynamickey) {
		
	}

}
