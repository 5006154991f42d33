/*
 * Sends a lock reset command and broadcasts "sighome_reset_lock_action" once the device answers.
 * executeAction picks the frame format by comparing the characteristic's UUID with a fixed
 * literal. On a match it encrypts a 16-byte payload keyed by DEFAULT_CODE_HEAD plus the colon-free
 * MAC and writes it in fragments under command id 0x18. For any other characteristic it writes one
 * 10-byte frame with a fragment id, the reset opcode and a seconds timestamp. result and
 * notifyResult end in the same broadcast, and the action never asks to reconnect.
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
 * 门锁重置指令新版本
 */

public class ResetLockAction implements CmdInterface {

    private static final int NEW_BLE_RESET_LOCK = 0x6f;

    public ResetLockAction() {
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic mBleCatCha) {
        // Colons are stripped, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF" before it is appended
        // to DEFAULT_CODE_HEAD as the encryption key text.
        String mMac = ble.getmBluetoothDeviceAddress().replace(":", "").toString();
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] mKey = new byte[16];
            byte[] psw = AESHelper.encrypt(mKey, AppConfig.DEFAULT_CODE_HEAD + mMac);
            int mFragmentLen = 0;
            // The fragment count is the ceiling of length/16. 16 bytes give 1 fragment, 20 give 2
            // (16 then 4), and an empty result gives 0, so nothing is written.
            if (psw.length % 16 == 0) {
                mFragmentLen = psw.length / 16;
            } else {
                mFragmentLen = psw.length / 16 + 1;
            }
            for (int i = 0; i < mFragmentLen; i++) {
                int mend = 0;
                if (i == mFragmentLen - 1) {
                    mend = psw.length;
                } else {
                    mend = (16 * i) + 16;
                }
                byte[] mFra = Arrays.copyOfRange(psw, i * 16, mend);
                byte[] mTxValue = new byte[mFra.length + 4];
                // Each frame is a 4-byte header followed by the fragment. The header holds flags
                // built from the fragment length minus one and whether there are several
                // fragments, then the command id byte, a fragment id, and the index i.
                mTxValue[0] = BlueboothUtils.getHeaderByte(0, mFra.length - 1, mFragmentLen > 1);
                mTxValue[1] = BlueboothUtils.getCmdidByte(0x18);
                mTxValue[2] = (byte) BlueboothUtils.getFragmentid();
                mTxValue[3] = (byte) i;
                System.arraycopy(mFra, 0, mTxValue, 4, mFra.length);
                mBleCatCha.setValue(mTxValue);
                ble.writeCharacteristic(mBleCatCha);
                Log.e("BluetoothService", Integer.toHexString(psw[0]) + ":" + Integer
                        .toHexString(psw[1]) + ":" + Integer
                        .toHexString(psw[2]) + ":" + Integer
                        .toHexString(psw[3]) + ":" + Integer
                        .toHexString(psw[4]));
            }
        } else {
            byte[] mTxValue = new byte[10];
            mTxValue[0] = (byte) BlueboothUtils.getFragmentid();
            mTxValue[2] = (byte) NEW_BLE_RESET_LOCK;
            // The current time in whole seconds is truncated to int and copied from offset 4.
            // Bytes 1 and 3 keep their initial zero.
            byte[] mTimeStamp = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(mTimeStamp, 0, mTxValue, 4, mTimeStamp.length);
            mTxValue[8] = (byte) 0x00;
            byte[] mSend= new byte[10];
            System.arraycopy(mTxValue, 0, mSend, 0, mTxValue.length);
            mBleCatCha.setValue(mSend);
            ble.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void result(int result, String mac, String value) {
        Intent intent = new Intent();
        intent.setAction("sighome_reset_lock_action");
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        return false;
    }

    @Override
    public void notifyResult(byte[] data) {
        // The parsed response is not inspected, and the broadcast carries no result extra.
        BleResponse.toBleResponse(data);
        Intent intent = new Intent();
        intent.setAction("sighome_reset_lock_action");
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void setNoReconnect() {

    }
}
