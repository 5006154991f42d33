/*
 * Adds or deletes an IC card for a user on a lock over BLE, and after a successful add writes the
 * card's start and end time. The static OP_TYPE picks add or delete. executeAction sends the
 * command in one of two layouts chosen by the characteristic UUID, broadcasts a write-success
 * extra and marks the action ended. result then either sends the period through writeLimitTime,
 * reusing the stored BLE handle and characteristic, or broadcasts the status code.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.service.entity.BleResponse;
import braneto.com.sighome.util.BlueboothUtils;

/**
 * @description 添加门锁－IC卡设置
 * 
 */
public class PersonICSetAction implements CmdInterface {

	public static final int IC_TYPE_ADMIN = 0x01;
	public static final int IC_TYPE_NORMAL = 0x02;

	public static final int NEW_BLE_IC_TYPE_ADMIN = 0x01;
	public static final int NEW_BLE_IC_TYPE_NORMAL = 0x00;

	public static final int NEW_BLE_ICCARD_SET = 0x6A;
	public static final int NEW_BLE_OP_ADD = 0x01;
	public static final int NEW_BLE_OP_DELETE = 0x02;
	public static final int NEW_BLE_OP_MODIFY = 0x03;
	public static final int NEW_BLE_OP_MODIFY_DURTIME = 0x04;

	/**
	 * These are 31 and 32, and they are written as byte 0 of the legacy plaintext; the alternate
	 * layout instead puts 1 or 2 in head[3].
	 */
	public static final int OP_ADD = 31;
	public static final int OP_DELETE = 32;
	public static int OP_TYPE = OP_ADD;
	private byte[] mIndex;
	/**
	 * Set true at the end of executeAction as well as by sendSetCodeResult, so isReConnect returns
	 * false once the command has been sent.
	 */
	private boolean isEnd = false;
	private int mEndTime;
	private int mStartTime;
	private String mDeviceid;
	private String mUserid;
	private int mICType;

	public PersonICSetAction(byte[] index, String deviceid, int iCType, String userid, int startTime, int endTime) {
		mIndex = index;
		mDeviceid = deviceid;
		this.mICType = iCType;
		mUserid = userid;
		mStartTime = startTime;
		mEndTime = endTime;
	}

	@Override
	public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
		this.mBLE = mBLE;
		this.mBleCatCha = mBleCatCha;
		String address = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
		if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
			// Legacy plaintext: byte 0 is OP_TYPE, bytes 1–4 the padded user id, bytes 5–8 the
			// first four bytes of mIndex, byte 9 the card type. Each chunk prefix carries command
			// id 10.
			byte[] orgin = new byte[16];
			orgin[0] = (byte) OP_TYPE;

			// 用户ID左侧补零到8位
			int len = 8 - mUserid.length();
			for (int i = 0; i < len; i++) {
				mUserid = "0" + mUserid;
			}

			System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, orgin, 1, 4);

			System.arraycopy(mIndex, 0, orgin, 5, 4);

			orgin[9] = (byte) mICType;

			byte[] encode = AESHelper.encrypt(orgin, AppConfig.DEFAULT_CODE_HEAD + address);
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

				byte[] data = new byte[4 + send.length];
				data[0] = BlueboothUtils.getHeaderByte(0, send.length - 1, num > 1);
				data[1] = BlueboothUtils.getCmdidByte(10);
				data[2] = (byte) BlueboothUtils.getFragmentid();
				data[3] = (byte) i;

				System.arraycopy(send, 0, data, 4, send.length);

				mBleCatCha.setValue(data);
				mBLE.writeCharacteristic(mBleCatCha);
			}
		} else {
			// Remaps to the alternate layout: admin 1 stays 1 and normal 2 becomes 0. Any other
			// value passes through unchanged.
			if (mICType == IC_TYPE_ADMIN) {
				mICType = NEW_BLE_IC_TYPE_ADMIN;
			} else if (mICType == IC_TYPE_NORMAL) {
				mICType = NEW_BLE_IC_TYPE_NORMAL;
			}

			byte[] head = new byte[10];
			head[0] = (byte) BlueboothUtils.getFragmentid(); // 帧序号（Sequence）
			head[2] = (byte) NEW_BLE_ICCARD_SET; // 操作命令码（CMDID）
			long time = System.currentTimeMillis() / 1000;
			byte[] stamp_time = StringUtils.int2byte((int) time);
			System.arraycopy(stamp_time, 0, head, 4, stamp_time.length);
			head[8] = 0;
			
			byte[] orgin = new byte[16];

			// Add sends op byte 1 with a 32-byte plaintext (head[1] is 2) holding the user id, the
			// index and the type at byte 8. Delete sends op byte 2 with 16 bytes carrying only the
			// index. Any other OP_TYPE leaves head[1] and head[3] zero and the block unencrypted.
			if (OP_TYPE == OP_ADD) {
				head[3] = 1;
				orgin = new byte[32];
				head[1] = 2;
				System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, orgin, 0, 4);
				System.arraycopy(mIndex, 0, orgin, 4, 4);
				orgin[8] = (byte) mICType;
				orgin = AESHelper.encrypt(orgin, AppConfig.DEFAULT_CODE_HEAD + address);
			} else if (OP_TYPE == OP_DELETE) {
				head[3] = 2;
				head[1] = 1;
				System.arraycopy(mIndex, 0, orgin, 0, 4);
				orgin = AESHelper.encrypt(orgin, AppConfig.DEFAULT_CODE_HEAD + address);
			}

			byte[] data = new byte[head.length + orgin.length];
			System.arraycopy(head, 0, data, 0, head.length);
			System.arraycopy(orgin, 0, data, head.length, orgin.length);

			mBleCatCha.setValue(data);
			mBLE.writeCharacteristic(mBleCatCha);
		}
		
		sendWriteSuccess();
		isEnd = true;
	}
	
	private void sendWriteSuccess() {
		Intent intent = new Intent();
		intent.setAction("gatelock_set_personol_iccard_action");
		intent.putExtra("extra_write_success", "1");
		BaseApplication.getInstance().sendBroadcast(intent);
	}
	
	

	@Override
	public void result(int status, String msg, String code) {
		// 如果添加成功且尚未发送时间，发送设置时间
		if (status == 0 && !isSendTime && OP_TYPE == OP_ADD) {
			// Reached for a successful add whose period has not yet been sent. No status is
			// broadcast here, so the outcome comes from a later call.
			writeLimitTime();
		} else if (!isSendTime || status != 0xFF){
			// Suppresses only a 0xFF status that arrives after the period was written: with
			// isSendTime true and status 0xFF nothing is broadcast. Status 0 after the period, a
			// failed add and any delete all broadcast.
			sendSetCodeResult(status);
		}
	}

	private boolean isSendTime = false;
	private void writeLimitTime() {
		// Plaintext: byte 0 is 0x21, bytes 1–4 the start time, bytes 5–8 the end time.
		// executeAction must have run first so that mBLE and mBleCatCha are set.
		byte[] orgin = new byte[16];
		orgin[0] = 0x21;

		System.arraycopy(StringUtils.int2byte(Integer.valueOf(mStartTime)), 0, orgin, 1, 4);
		System.arraycopy(StringUtils.int2byte(Integer.valueOf(mEndTime)), 0, orgin, 5, 4);

		String address = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

		byte[] encode = AESHelper.encrypt(orgin, AppConfig.DEFAULT_CODE_HEAD + address);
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

			byte[] data = new byte[4 + send.length];
			data[0] = BlueboothUtils.getHeaderByte(0, send.length - 1, num > 1);
			data[1] = BlueboothUtils.getCmdidByte(10);
			data[2] = (byte) BlueboothUtils.getFragmentid();
			data[3] = (byte) i;
			Log.e("blue", "10");

			System.arraycopy(send, 0, data, 4, send.length);


			mBleCatCha.setValue(data);
			mBLE.writeCharacteristic(mBleCatCha);
			// True after the first chunk, which sends later results to the second branch of
			// result.
			isSendTime = true;
		}
	}
	
	

	@Override
	public boolean isReConnect() {
		// Clears isSendTime, so a successful add seen after this call writes the period again.
		isSendTime = false;
		return !isEnd;
	}

	private void sendSetCodeResult(int status) {
		isEnd = true;
		Intent intent = new Intent();
		intent.setAction("gatelock_set_personol_iccard_action");
		intent.putExtra("extra_set_codekey_status", status);
		BaseApplication.getInstance().sendBroadcast(intent);
	}

	@Override
	public void setNoReconnect() {
		this.isEnd = true;
	}

	private BluetoothLeClass mBLE;
	private BluetoothGattCharacteristic mBleCatCha;
	private byte[] mdynamicKey;

	@Override
	public void notifyResult(byte[] mResult) {
		// Unlike result, every notification broadcasts its errcode and ends the action.
		BleResponse response = BleResponse.toBleResponse(mResult);
		sendSetCodeResult(response.errcode);
	}

	@Override
	public void setDynamicKey(byte[] mdynamicKey) {
	}
}
