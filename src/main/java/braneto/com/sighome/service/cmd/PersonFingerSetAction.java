/*
 * Adds or deletes a fingerprint for a user on a lock over BLE, and after a successful add follows
 * up with the validity period. The static OP_TYPE, shared by every instance, picks add or delete.
 * executeAction keeps the BLE handle and characteristic so that writeLimitTime can reuse them when
 * result reports success. Frames are built in one of two layouts chosen by the characteristic
 * UUID, each encrypted with a key of AppConfig.DEFAULT_CODE_HEAD plus the colon-free device
 * address. Write completion and final status are broadcast on the same action and are told apart
 * by their extras.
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
 * @description 指纹增加，删除
 */
public class PersonFingerSetAction implements CmdInterface {

    /**
     * Caller-facing fingerprint types; the alternate layout remaps them to the NEW_BLE_CODE_TYPE
     * values.
     */
    public static final int CODE_TYPE_ADMIN = 0x01;
    public static final int CODE_TYPE_ADMIN_INCASE = 0x02;
    public static final int CODE_TYPE_NORMAL = 0x03;
    public static final int CODE_TYPE_NORMAL_INCASE = 0x04;

    public static final int NEW_BLE_FINGER_SET = 0x6B;
    public static final int NEW_BLE_OP_ADD = 0x01;
    public static final int NEW_BLE_OP_DELETE = 0x02;
    public static final int NEW_BLE_OP_MODIFY_DURTIME = 0x03;


    public static final int NEW_BLE_CODE_TYPE_NORMAL = 0x00;
    public static final int NEW_BLE_CODE_TYPE_ADMIN = 0x01;
    public static final int NEW_BLE_CODE_TYPE_NORMAL_INCASE = 0x02;
    public static final int NEW_BLE_CODE_TYPE_ADMIN_INCASE = 0x03;


    private int mEndTime;
    private int mStartTime;

    public static final int OP_ADD = 0x01;
    public static final int OP_DELETE = 0x02;
    /**
     * Static and mutable, so it must be set before executeAction, and it stays in force for every
     * later instance until it is changed.
     */
    public static int OP_TYPE = OP_ADD;
    private byte[] mIndex;
    private String mDeviceid;
    private String mUserid;
    private int mFingerType;
    private boolean isEnd = false;

    /**
     * Counts result calls; the local num in executeAction and writeLimitTime shadows it.
     */
    public int num = 0;

    public PersonFingerSetAction(byte[] index, String deviceid, int fingerType, String userid, int startTime, int endTime) {
        mDeviceid = deviceid;
        mIndex = index;
        mFingerType = fingerType;
        mUserid = userid;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mCharacteristic) {
        // Stored for writeLimitTime, which runs later from result and takes no parameters.
        this.mBLE = mBLE;
        this.mBleCatCha = mCharacteristic;
        String address = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        if (mCharacteristic.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            // Legacy plaintext layout: byte 0 is the op, bytes 1–4 the padded user id, bytes 5–8
            // the first four bytes of mIndex, byte 9 the fingerprint type, and the rest are zero.
            byte[] orgin = new byte[16];
            orgin[0] = (byte) OP_TYPE;

            // 用户ID左侧补零到8位
            int len = 8 - mUserid.length();
            for (int i = 0; i < len; i++) {
                mUserid = "0" + mUserid;
            }

            System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, orgin, 1, 4);

            System.arraycopy(mIndex, 0, orgin, 5, 4);

            orgin[9] = (byte) mFingerType;

            byte[] encode = AESHelper.encrypt(orgin, AppConfig.DEFAULT_CODE_HEAD + address);
            // Same rounded-up division and 16-byte chunking as the delete command, here with
            // command id 11.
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
                data[1] = BlueboothUtils.getCmdidByte(11);
                data[2] = (byte) BlueboothUtils.getFragmentid();
                data[3] = (byte) i;

                System.arraycopy(send, 0, data, 4, send.length);

                mCharacteristic.setValue(data);
                mBLE.writeCharacteristic(mCharacteristic);
            }
        } else {
            // Remaps to the alternate layout's codes: 1→1, 2→3, 3→0, 4→2. Any other value passes
            // through unchanged.
            if (mFingerType == CODE_TYPE_ADMIN) {
                mFingerType = NEW_BLE_CODE_TYPE_ADMIN;
            } else if (mFingerType == CODE_TYPE_ADMIN_INCASE) {
                mFingerType = NEW_BLE_CODE_TYPE_ADMIN_INCASE;
            } else if (mFingerType == CODE_TYPE_NORMAL) {
                mFingerType = NEW_BLE_CODE_TYPE_NORMAL;
            } else if (mFingerType == CODE_TYPE_NORMAL_INCASE) {
                mFingerType = NEW_BLE_CODE_TYPE_NORMAL_INCASE;
            }

            byte[] head = new byte[10];
            head[0] = (byte) BlueboothUtils.getFragmentid(); // 帧序号（Sequence）
            head[2] = (byte) NEW_BLE_FINGER_SET; // 操作命令码（CMDID）
            long time = System.currentTimeMillis() / 1000;
            byte[] stamp_time = StringUtils.int2byte((int) time);
            System.arraycopy(stamp_time, 0, head, 4, stamp_time.length);
            head[8] = 0;
            byte[] orgin = new byte[16];

            // NEW_BLE_OP_ADD and NEW_BLE_OP_DELETE equal OP_ADD and OP_DELETE, so these
            // reassignments leave OP_TYPE's value unchanged. Add uses a 32-byte plaintext (head[1]
            // is 2) with the type at byte 16. Delete uses 16 bytes (head[1] is 1) holding only the
            // user id and index.
            if (OP_TYPE == OP_ADD) {
                OP_TYPE = NEW_BLE_OP_ADD;
                orgin = new byte[32];
                head[1] = 2;
                System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, orgin, 0, 4);
                System.arraycopy(mIndex, 0, orgin, 4, 4);
                orgin[16] = (byte) mFingerType;
                orgin = AESHelper.encrypt(orgin, AppConfig.DEFAULT_CODE_HEAD + address);
            } else if (OP_TYPE == OP_DELETE) {
                OP_TYPE = NEW_BLE_OP_DELETE;
                head[1] = 1;
                System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, orgin, 0, 4);
                System.arraycopy(mIndex, 0, orgin, 4, 4);
                orgin = AESHelper.encrypt(orgin, AppConfig.DEFAULT_CODE_HEAD + address);
            }

            // If OP_TYPE is neither value, orgin stays 16 unencrypted zero bytes and head[1] stays
            // 0.
            head[3] = (byte) OP_TYPE;

            byte[] data = new byte[head.length + orgin.length];
            System.arraycopy(head, 0, data, 0, head.length);
            System.arraycopy(orgin, 0, data, head.length, orgin.length);

            mCharacteristic.setValue(data);
            mBLE.writeCharacteristic(mCharacteristic);
        }
        // Broadcast right after the writes are issued, for either layout, without waiting for the
        // lock's reply.
        sendWriteSuccess();
    }

    private void sendWriteSuccess() {
        Intent intent = new Intent();
        intent.setAction("sighoe_sighoe_gatelock_set_personol_finger_action");
        intent.putExtra("extra_write_success", "1");
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void result(int status, String msg, String code) {
        // 如果添加成功且尚未发送时间，发送设置时间

        num++;

        // Only a successful add that has not yet sent its period triggers writeLimitTime. In that
        // case isEnd is set without a status broadcast, so the outcome comes from a later result
        // or notifyResult call. Every other case broadcasts the status and ends the action.
        if (status == 0 && !isSendTime && OP_TYPE == OP_ADD) {
            writeLimitTime();
            isEnd = true;
        } else {
            sendSetCodeResult(status);
        }
    }

    private void writeLimitTime() {
        // Plaintext: byte 0 is 0x03, bytes 1–4 the start time, bytes 5–8 the end time.
        // executeAction must have run first so that mBLE and mBleCatCha are set.
        byte[] orgin = new byte[16];
        orgin[0] = 0x03;

        System.arraycopy(StringUtils.int2byte(Integer.valueOf(mStartTime)), 0, orgin, 1, 4);
        System.arraycopy(StringUtils.int2byte(Integer.valueOf(mEndTime)), 0, orgin, 5, 4);

        // Reads the address from the GATT device rather than from getmBluetoothDeviceAddress;
        // colons are stripped the same way, so the key is built the same way.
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
            data[1] = BlueboothUtils.getCmdidByte(11);
            data[2] = (byte) BlueboothUtils.getFragmentid();
            data[3] = (byte) i;

            System.arraycopy(send, 0, data, 4, send.length);

            mBleCatCha.setValue(data);
            mBLE.writeCharacteristic(mBleCatCha);
            // Set inside the loop, so it is already true after the first chunk is written.
            isSendTime = true;
        }
    }

    private void sendSetCodeResult(int status) {
        isEnd = true;
        Intent intent = new Intent();
        intent.setAction("sighoe_sighoe_gatelock_set_personol_finger_action");
        intent.putExtra("extra_set_codekey_status", status);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        // Clearing isSendTime here means a successful add seen after this call writes the period
        // again.
        isSendTime = false;
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        this.isEnd = true;
    }

    private boolean isSendTime = false;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private byte[] mdynamicKey;

    @Override
    public void notifyResult(byte[] mResult) {
        // Every notification ends the action and broadcasts its errcode, whatever OP_TYPE is.
        isEnd = true;
        BleResponse response = BleResponse.toBleResponse(mResult);
        sendSetCodeResult(response.errcode);
    }

    @Override
    public void setDynamicKey(byte[] mdynamicKey) {
    }
}
