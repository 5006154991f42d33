/*
 * Sends one add-or-delete blacklist command for a key MAC to a connected BLE lock. The 16-byte
 * payload is AES-encrypted with a key built from a fixed prefix plus the lock's address without
 * colons. The ciphertext is then written in 16-byte chunks, each behind a 4-byte header. When
 * result reports code 0, the change is uploaded through the presenter. A server errcode of "0"
 * then calls BaseApplication.removeBlack for the lock device id and key MAC.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.bleperipheral.present.PortkeyBlackUpPresent;
import braneto.com.sighome.module.bleperipheral.present.impl.PortkeyBlackUpPresentImpl;
import braneto.com.sighome.module.bleperipheral.view.PortkeyBlackUpView;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.BluetoothService;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.util.BlueboothUtils;
import braneto.com.sighome.util.log.LogUtil;
import braneto.com.sighomesdk.entity.req.KeyListBean;

public class BlackSetAction implements CmdInterface,PortkeyBlackUpView {

	public static final int BLACK_TYPE_ADD = 1;
	public static final int BLACK_TYPE_DELETE = 2;
	public static final int BLACK_TYPE_CLEAR = 3;
	
	private boolean isEnd  = false;
    private String mKeyMac;
	private String mLockMac;
	private String mLockDeviceid;
	
	private String mBleMac;
	
	private int mSettype;
	private PortkeyBlackUpPresent mPresent;
	
	public BlackSetAction(String lockMac,String deviceid,KeyListBean.SetListBean bean){
		mKeyMac = bean.getKey_mac();
		mLockMac = lockMac;
		mLockDeviceid = deviceid;
		// Status "1" means add and any other value means delete; getStatus() must not return null
		// or equals throws.
		mSettype = bean.getStatus().equals("1") ? BLACK_TYPE_ADD : BLACK_TYPE_DELETE;
		// The presenter reports back to this object through notifyPortkeyBlackUp and showErrorMsg.
		mPresent = new PortkeyBlackUpPresentImpl(this);
	}

	@Override
	public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
		
		mBleMac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
		
		// Layout is one type byte, six MAC bytes and nine bytes left as zero padding.
		byte[] strdata = new byte[1+6+9];
		strdata[0] = (byte) mSettype;
		if (!TextUtils.isEmpty(mKeyMac)) {
			String[] split = mKeyMac.split(":");
			int index = 0;
			for (String string : split) {
				// Each hex pair fills the next slot from index 1, so "AA:BB:CC:DD:EE:FF" puts 0xAA
				// at 1 through 0xFF at 6.
				strdata[++index] = Integer.valueOf(string, 16).byteValue();
			}
		}
		
		byte[] mAesByte = AESHelper.encrypt(strdata, AppConfig.DEFAULT_CODE_HEAD+mBleMac);
		// Ceiling division by 16: a 32-byte ciphertext gives 2 packets, a 33-byte one gives 3.
		int subpackagenum = mAesByte.length % 16 == 0 ? mAesByte.length  / 16 : mAesByte.length / 16 + 1;
		for (int i = 0; i < subpackagenum; i++) {

			final int start = i * 16;
			// Both branches give the same value: the last chunk ends at the ciphertext length, and
			// every other chunk ends at (i + 1) * 16.
			final int end = subpackagenum % 16 == 0 ? subpackagenum - 1 == i ? mAesByte.length
					: (i + 1) * 16 : subpackagenum - 1 == i ? mAesByte.length
					: (i + 1) * 16;
			final byte[] arrayOfByte = Arrays.copyOfRange(mAesByte, start, end);
			final byte[] sendData = new byte[arrayOfByte.length + 4];
		    // The header byte gets 0, the chunk length minus one, and whether the ciphertext spans
		    // more than one packet.
		    sendData[0] = BlueboothUtils.getHeaderByte(0, arrayOfByte.length - 1, subpackagenum>1);
		    sendData[1] = BlueboothUtils.getCmdidByte(8);
			sendData[2] = (byte) BlueboothUtils.getFragmentid();
			// Byte 3 carries the chunk index so the device can order the pieces.
			sendData[3] = (byte) i;
			System.arraycopy(arrayOfByte, 0, sendData, 4, arrayOfByte.length);
			mBleCatCha.setValue(sendData);
			mBLE.writeCharacteristic(mBleCatCha);
			
			// Pre-increments the shared totalNum so each written chunk is counted once in the
			// logged counters.
			LogUtil.LogCatToFile("BluetoothService",
					"send Data to Blue Device:" + (BluetoothService.failedNum) + "/"
							+ (BluetoothService.successNum) + "/" + ++(BluetoothService.totalNum)
							+ "/" + (BluetoothService.connectNum) + "/"
							+ (BluetoothService.connectedNum));
		}
		
	}

	@Override
	public void notifyResult(byte[] result) {
	}

	@Override
	public void result(int code, String mac, String tl) {
		
		if (code==0) {
			
			//请求服务器接口通知道所有人
			PortkeyBlackUploadRequest request = new PortkeyBlackUploadRequest();
			request.setMac(mLockMac);
			if (mSettype == BLACK_TYPE_ADD) {
				// The server uses "0" for add and "1" for everything else.
				request.setType("0");
			}else{
				request.setType("1");
			}
			List<String> keyList = new ArrayList<String>();
			keyList.add(mKeyMac);
			request.setKey_mac_list(keyList);
			mPresent.portkeyBlackUploadAction(request);
		}
	}
	
	@Override
	public void setNoReconnect() {
	}

	@Override
	public boolean isReConnect() {
		return false;
	}

	@Override
	public void setDynamicKey(byte[] key) {
	}

	
	@Override
	public void notifyPortkeyBlackUp(SimpleResult data) {
		// Only a server errcode of "0" touches local state; other codes and showErrorMsg leave it
		// unchanged.
		if (data.getErrcode().equals("0")) {
			BaseApplication.removeBlack(mLockDeviceid,mKeyMac);
		}
	}

	@Override
	public void showErrorMsg(String msg) {
		
	}

}
