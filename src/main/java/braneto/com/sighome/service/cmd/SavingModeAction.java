/*
 * Sets the device's broadcast time and reports the outcome on "sighoe_saving_mode_status_action"
 * with a "result" extra. executeAction converts the time into a two-byte value and encrypts it
 * keyed by DEFAULT_CODE_HEAD plus the colon-free MAC. Depending on the characteristic UUID, it
 * writes the result either in 16-byte fragments under command id 0x9 or appended to one 10-byte
 * header. notifyResult and result both mark the action ended, which makes isReConnect return
 * false; setNoReconnect does the same without a broadcast.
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
 * Description: 新版节能模式
 */

public class SavingModeAction implements CmdInterface {

    /**
     * The time given to the constructor; executeAction divides it by 0.625 before encoding.
     */
    private long mBoradTime;

    private static final int NEW_BLE_SET_BOARD_TIME = 0x6d;

    /**
     * Stays false until a notification, a result or setNoReconnect arrives; isReConnect returns
     * its negation.
     */
    private boolean isActionEnd = false;

    private String mBleMac;

    public SavingModeAction(long boradTime) {
        mBoradTime = boradTime;
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic mBleCatCha) {
        mBleMac = ble.getmBluetoothDeviceAddress().replace(":", "").toString();
        // The division is done in double and truncated: 1000 gives 1600, and 1001 gives 1601
        // (1601.6 cut down).
        long scanInterval = (long) (mBoradTime / 0.625);
        String mKeyHex = Long.toHexString(scanInterval);
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] mKey = new byte[16];
            // The hex string is split into a low byte in mKey[1] and the remaining high digits in
            // mKey[0]. 1600 is "640", giving mKey[0]=0x06 and mKey[1]=0x40. 160 is "a0", leaving
            // mKey[0]=0 and mKey[1]=0xa0. The other 14 bytes stay zero.
            if (mKeyHex.length() > 2){
                mKey[1] = (byte)Integer.parseInt(mKeyHex.substring(mKeyHex.length() - 2, mKeyHex.length()), 16);
                mKey[0] = (byte)Integer.parseInt(mKeyHex.substring(0, mKeyHex.length() - 2), 16);
            } else {
                mKey[1] = (byte)Integer.parseInt(mKeyHex, 16);
            }

            byte[] psw = AESHelper.encrypt(mKey, AppConfig.DEFAULT_CODE_HEAD + mBleMac);
            int mFragmentLen = 0;
            if (psw.length % 16 == 0) {
                mFragmentLen = psw.length / 16;
            } else {
                mFragmentLen = psw.length / 16 + 1;
            }
            // Same fragmentation as the other commands: ceiling of length/16 frames, each a 4-byte
            // header (flags, command id, fragment id, index) followed by up to 16 bytes.
            for (int i = 0; i < mFragmentLen; i++) {
                int mend = 0;
                if (i == mFragmentLen - 1) {
                    mend = psw.length;
                } else {
                    mend = (16 * i) + 16;
                }
                byte[] mFra = Arrays.copyOfRange(psw, i * 16, mend);
                byte[] mTxValue = new byte[mFra.length + 4];
                mTxValue[0] = BlueboothUtils.getHeaderByte(0, mFra.length - 1, mFragmentLen > 1);
                mTxValue[1] = BlueboothUtils.getCmdidByte(0x9);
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
            mTxValue[2] = (byte) NEW_BLE_SET_BOARD_TIME;
            byte[] mTimeStamp = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(mTimeStamp, 0, mTxValue, 4, mTimeStamp.length);
            mTxValue[8] = (byte) 0x00;
            byte[] mKey = new byte[16];
            // In this format byte 0 is the fragment id, byte 1 is set to 1, byte 2 is the opcode,
            // bytes from 4 hold the seconds timestamp and byte 8 is zero. The encrypted key
            // follows from offset 10.
            mTxValue[1] = (byte)0x01;
            if (mKeyHex.length() > 2){
                mKey[1] = (byte)Integer.parseInt(mKeyHex.substring(mKeyHex.length() - 2, mKeyHex.length()), 16);
                mKey[0] = (byte)Integer.parseInt(mKeyHex.substring(0, mKeyHex.length() - 2), 16);
            } else {
                mKey[1] = (byte)Integer.parseInt(mKeyHex, 16);
            }
            byte[] mEncrypKey= AESHelper.encrypt(mKey, AppConfig.DEFAULT_CODE_HEAD + mBleMac);
            byte[] mSend= new byte[10 + mEncrypKey.length];
            System.arraycopy(mTxValue, 0, mSend, 0, mTxValue.length);
            System.arraycopy(mEncrypKey, 0, mSend, 10, mEncrypKey.length);
            mBleCatCha.setValue(mSend);
            ble.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void notifyResult(byte[] data) {
        BleResponse mResponse = BleResponse.toBleResponse(data);
        isActionEnd = true;
        Intent mIntent = new Intent();
        mIntent.setAction("sighoe_saving_mode_status_action");
        // The parsed errcode goes out under the same "result" key that result uses for its status
        // code, so receivers see one field either way.
        mIntent.putExtra("result", mResponse.errcode);
        BaseApplication.getInstance().sendBroadcast(mIntent);
    }

    @Override
    public void result(int result, String mac, String value) {
        isActionEnd = true;
        Intent mIntent = new Intent();
        mIntent.setAction("sighoe_saving_mode_status_action");
        mIntent.putExtra("result", result);
        BaseApplication.getInstance().sendBroadcast(mIntent);
    }

    @Override
    public boolean isReConnect() {
        return !isActionEnd;
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void setNoReconnect() {
        isActionEnd = true;
    }
}
