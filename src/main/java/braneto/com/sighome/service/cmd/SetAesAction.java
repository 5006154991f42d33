/*
 * Writes an AES key and a Bluetooth key to the device and broadcasts the outcome on
 * "sighoe_gateban_bind_status_action" with status 4 and a result code. executeAction stores the
 * connection and characteristic. It then either sends the encrypted AES key in fragments or sends
 * one 10-byte header plus the encrypted key(s) chosen by the static OP_TYPE. After the fragmented
 * path, result drives a second step. On success with a Bluetooth key it calls writeBluekey;
 * otherwise it broadcasts and disconnects. disconnectedAction reports 128 if the link drops while
 * a key remains and the action has not ended.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Arrays;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.service.entity.BleResponse;
import braneto.com.sighome.util.BlueboothUtils;

/**
 * 设置aeskey和蓝牙秘钥
 */
public class SetAesAction implements CmdInterface {

    private String mAeskey;

    private String mBluekey;

    private boolean isEnd = false;

    /**
     * Set by executeAction and dereferenced without a null check by result, writeBluekey and (when
     * not null) boardcastStatus, so executeAction must run before any of them.
     */
    private BluetoothLeClass mBLE;

    private BluetoothGattCharacteristic mBleCatCha;

    private String mMac;

    public static final int NEW_BLE_OP_AES = 0X01;

    public static final int NEW_BLE_OP_BLE = 0X02;

    public static final int NEW_BLE_OP_ALL = 0X03;

    private static final int NEW_BLE_SET_BLE_KEY = 0X66;

    /**
     * Static and mutable, so a value set anywhere applies to every later instance until changed.
     * It selects which key(s) the single-frame path sends and is written into byte 3 of the
     * header.
     */
    public static int OP_TYPE = NEW_BLE_OP_ALL;

    /**
     * Static flag passed to getCmdidByte for the fragmented AES key frames.
     */
    public static boolean isBind = false;

    public SetAesAction(String aesKey, String bleKey) {
        this.mAeskey = aesKey;
        this.mBluekey = bleKey;
    }

    @Override
    public void executeAction(final BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {
        mBLE = ble;
        mBleCatCha = characteristic;
        // Colon-free address, such as "AABBCCDDEEFF", appended to DEFAULT_CODE_HEAD as the
        // encryption key text.
        String mMac = ble.getmBluetoothDeviceAddress().replace(":", "").toString();
        if (characteristic.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] psw = AESHelper.encrypt(mAeskey, AppConfig.DEFAULT_CODE_HEAD + mMac);
            int fragmentLen = 0;
            // Ceiling of length/16: 32 bytes give 2 fragments, and 20 give 2 (16 and 4).
            if (psw.length % 16 == 0) {
                fragmentLen = psw.length / 16;
            } else {
                fragmentLen = psw.length / 16 + 1;
            }
            for (int i = 0; i < fragmentLen; i++) {
                int mend = 0;
                if (i == fragmentLen - 1) {
                    mend = psw.length;
                } else {
                    mend = (16 * i) + 16;
                }
                byte[] mFra = Arrays.copyOfRange(psw, i * 16, mend);
                byte[] mTxValue = new byte[mFra.length + 4];
                mTxValue[0] = BlueboothUtils.getHeaderByte(0, mFra.length - 1, fragmentLen > 1);
                mTxValue[1] = BlueboothUtils.getCmdidByte(1, isBind);
                mTxValue[2] = (byte) BlueboothUtils.getFragmentid();
                mTxValue[3] = (byte) i;
                System.arraycopy(mFra, 0, mTxValue, 4, mFra.length);
                characteristic.setValue(mTxValue);
                ble.writeCharacteristic(characteristic);
            }
        } else {
            byte[] mTxValue = new byte[10];
            mTxValue[0] = (byte) BlueboothUtils.getFragmentid();
            mTxValue[2] = (byte) NEW_BLE_SET_BLE_KEY;
            mTxValue[3] = (byte)OP_TYPE;
            byte[] mTimeStamp = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(mTimeStamp, 0, mTxValue, 4, mTimeStamp.length);
            mTxValue[8] = (byte) 0x00;
            // Only the three OP_TYPE constants are handled, and any other value writes nothing.
            // Byte 1 stays 0 for the single-key cases and becomes 2 for the combined one.
            if(OP_TYPE == NEW_BLE_OP_AES) {
                byte[] mEncrypKey= AESHelper.encrypt(mAeskey, AppConfig.DEFAULT_CODE_HEAD + mMac);
                byte[] mSend= new byte[10 + mEncrypKey.length];
                System.arraycopy(mTxValue, 0, mSend, 0, mTxValue.length);
                System.arraycopy(mEncrypKey, 0, mSend, 10, mEncrypKey.length);
                characteristic.setValue(mSend);
                ble.writeCharacteristic(characteristic);
            }else if(OP_TYPE == NEW_BLE_OP_BLE) {
                byte[] mEncrypKey= AESHelper.encrypt(mBluekey, AppConfig.DEFAULT_CODE_HEAD + mMac);
                byte[] mSend= new byte[10 + mEncrypKey.length];
                System.arraycopy(mTxValue, 0, mSend, 0, mTxValue.length);
                System.arraycopy(mEncrypKey, 0, mSend, 10, mEncrypKey.length);
                characteristic.setValue(mSend);
                ble.writeCharacteristic(characteristic);
            }else if(OP_TYPE == NEW_BLE_OP_ALL) {
                // The combined payload is a zero-padded 32-byte buffer with the AES key bytes from
                // offset 0 and the Bluetooth key bytes from offset 16. Each key must fit in 16
                // bytes in the platform charset, or arraycopy throws.
                byte[] mKey = new byte[32];
                mTxValue[1] = (byte)0x02;
                byte[] mAes = mAeskey.getBytes();
                byte[] mBle = mBluekey.getBytes();
                System.arraycopy(mAes, 0, mKey, 0, mAes.length);
                System.arraycopy(mBle, 0, mKey, 16, mBle.length);
                byte[] mEncrypKey= AESHelper.encrypt(mKey, AppConfig.DEFAULT_CODE_HEAD + mMac);
                byte[] mSend= new byte[10 + mEncrypKey.length];
                System.arraycopy(mTxValue, 0, mSend, 0, mTxValue.length);
                System.arraycopy(mEncrypKey, 0, mSend, 10, mEncrypKey.length);
                characteristic.setValue(mSend);
                ble.writeCharacteristic(characteristic);
            }
        }
    }

    @Override
    public void result(int result, String mac, String value) {
        // The AES key is cleared whether or not the write succeeded, and isEnd is set so that
        // isReConnect turns false.
        isEnd = true;
        mAeskey = null;
        if (result == 0) {
            if (TextUtils.isEmpty(mBluekey)) {
                boardcastStatus(result);
                mBLE.disconnect();
            } else {
                writeBluekey();
            }
        } else {
            boardcastStatus(result);
            mBLE.disconnect();
        }
    }

    /**
     * 单位设置秘钥
     */
    private void writeBluekey() {
        // The address is read from the GATT device instead of getmBluetoothDeviceAddress. These
        // frames use command id 2 with the binding flag forced false.
        String mac = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] psw = AESHelper.encrypt(mBluekey, AppConfig.DEFAULT_CODE_HEAD + mac);
        int fragmentLen = 0;
        if (psw.length % 16 == 0) {
            fragmentLen = psw.length / 16;
        } else {
            fragmentLen = psw.length / 16 + 1;
        }
        for (int i = 0; i < fragmentLen; i++) {
            int mend = 0;
            if (i == fragmentLen - 1) {
                mend = psw.length;
            } else {
                mend = (16 * i) + 16;
            }
            byte[] mFra = Arrays.copyOfRange(psw, i * 16, mend);
            byte[] mTxValue = new byte[mFra.length + 4];
            mTxValue[0] = BlueboothUtils.getHeaderByte(0, mFra.length - 1, fragmentLen > 1);
            mTxValue[1] = BlueboothUtils.getCmdidByte(0x2, false);
            mTxValue[2] = (byte) BlueboothUtils.getFragmentid();
            mTxValue[3] = (byte) i;
            System.arraycopy(mFra, 0, mTxValue, 4, mFra.length);
            mBleCatCha.setValue(mTxValue);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        // Clearing the Bluetooth key here, together with mAeskey cleared in result, leaves
        // disconnectedAction silent on a later drop.
        isEnd = true;
        mBluekey = null;
    }

    @Override
    public void notifyResult(byte[] data) {
        isEnd = true;
        BleResponse mResponse = BleResponse.toBleResponse(data);
        // The response errcode is broadcast as the result; unlike in result, no disconnect happens
        // here.
        boardcastStatus(mResponse.errcode);
    }

    private void boardcastStatus(int result) {
        Intent intent = new Intent();
        intent.setAction("sighoe_gateban_bind_status_action");
        intent.putExtra("extra_gateban_status", 4);
        intent.putExtra("result", result);
        if (mBLE != null) {
            intent.putExtra("mac", mBLE.getmBluetoothGatt().getDevice().getAddress());
        }
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * result, notifyResult, writeBluekey and setNoReconnect all set isEnd. 128 is therefore
     * broadcast only for a disconnect that happens before any of them while a key is still held.
     */
    public void disconnectedAction() {
        // keys still pending and not finished: report failure
        if (!TextUtils.isEmpty(mBluekey) || !TextUtils.isEmpty(mAeskey)) {
            if (!isEnd) {
                boardcastStatus(128);
            }
        }
    }


    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }
}
