/*
 * Builds and writes an encrypted delete-user command to a lock over a BLE characteristic, then
 * turns the lock's reply into a broadcast. executeAction picks one of two frame layouts by
 * comparing the characteristic UUID with a fixed value. Both layouts encrypt a block carrying the
 * user id, using a key made of AppConfig.DEFAULT_CODE_HEAD plus the colon-free device address.
 * result and notifyResult both mark the action ended and broadcast the status, after which
 * isReConnect reports false.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import java.util.Arrays;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.service.entity.BleResponse;
import braneto.com.sighome.util.BlueboothUtils;

/**
 * 删除用户
 * 
 */
public class PersonDeleteAction implements CmdInterface {
	
	private String mUserid;
	/**
	 * Becomes true once a reply arrives or setNoReconnect is called; isReConnect returns its
	 * negation.
	 */
	private boolean isEnd = false;
	private static final int NEW_BLE_PERSON_DELETE = 0x74;
	
	public PersonDeleteAction(String deviceid, String userid) {
		mUserid = userid;
	}

	@Override
	public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
		String address = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
		if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
			byte[] orgin = new byte[16];
			// 用户ID左侧补零到8位
			int len = 8 - mUserid.length();
			// Leading zeros do not change the parsed number, so "42" becomes "00000042" and still
			// parses to 42. An id longer than eight characters gives a negative len and is left as
			// is. A non-numeric id makes Integer.valueOf throw NumberFormatException.
			for (int i = 0; i < len; i++) {
				mUserid = "0" + mUserid;
			}

			// Only the first four bytes of the converted id go into the 16-byte block; the other
			// twelve stay zero.
			System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, orgin, 0, 4);

			byte[] encode = AESHelper.encrypt(orgin, AppConfig.DEFAULT_CODE_HEAD + address);
			// num is the encrypted length divided by 16, rounded up: 32 bytes gives 2 chunks, and
			// 20 bytes gives 2 chunks with a 4-byte last one.
			int num = 0;
			if (encode.length % 16 == 0) {
				num = encode.length / 16;
			} else {
				num = encode.length / 16 + 1;
			}

			for (int i = 0; i < num; i++) {
				byte[] send = null;
				if (i == num - 1) {
					send = Arrays.copyOfRange(encode, i * 16, encode.length);
				} else {
					send = Arrays.copyOfRange(encode, i * 16, i * 16 + 16);
				}

				// Each frame is a 4-byte prefix (header, command id 15, fragment id, chunk index
				// i) followed by the chunk.
				byte[] data = new byte[4 + send.length];
				data[0] = BlueboothUtils.getHeaderByte(0, send.length - 1, num > 1);
				data[1] = BlueboothUtils.getCmdidByte(15);
				data[2] = (byte) BlueboothUtils.getFragmentid();
				data[3] = (byte) i;

				System.arraycopy(send, 0, data, 4, send.length);

				mBleCatCha.setValue(data);
				mBLE.writeCharacteristic(mBleCatCha);
			}
		} else {
			// Alternate layout: a 10-byte head (sequence, block count, command 0x74, a zero op
			// byte, four timestamp bytes, then zeros), followed by the whole ciphertext in one
			// write.
			byte[] head = new byte[10];
			head[0] = (byte) BlueboothUtils.getFragmentid(); // 帧序号（Sequence）
			head[2] = (byte) NEW_BLE_PERSON_DELETE; // 操作命令码（CMDID）
			long time = System.currentTimeMillis() / 1000;
			byte[] stamp_time = StringUtils.int2byte((int) time);
			System.arraycopy(stamp_time, 0, head, 4, stamp_time.length);
			head[8] = 0;
			
			// Matches the single 16-byte plaintext block below.
			head[1] = 1;
			
			byte[] orgin = new byte[16];

            System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, orgin, 0, 4);

            byte[] encode = AESHelper.encrypt(orgin, AppConfig.DEFAULT_CODE_HEAD + address);

            byte[] data = new byte[head.length + encode.length];
            System.arraycopy(head, 0, data, 0, head.length);
            System.arraycopy(encode, 0, data, head.length, encode.length);

            mBleCatCha.setValue(data);
            mBLE.writeCharacteristic(mBleCatCha);
		}
	}

	@Override
	public void result(int status, String msg, String code) {
		isEnd = true;
		sendSetCodeResult(status);
	}

	private void sendSetCodeResult(int status) {
		Intent intent = new Intent();
		intent.setAction("sighoe_gatelock_set_personol_delete_action");
		intent.putExtra("extra_set_codekey_status", status);
		BaseApplication.getInstance().sendBroadcast(intent);
	}

	@Override
	public boolean isReConnect() {
		return !isEnd;
	}

	@Override
	public void setNoReconnect() {
		this.isEnd = true;
	}

	@Override
	public void notifyResult(byte[] mResult) {
		BleResponse response = BleResponse.toBleResponse(mResult);
		isEnd = true;
		sendSetCodeResult(response.errcode);
	}

	@Override
	public void setDynamicKey(byte[] mdynamicKey) {

	}
}
