/*
 * Sends a Bluetooth key to the device as plain bytes, split into fragments under command id 31,
 * and broadcasts the device's result on "sighoe_gateban_set_aeskey_action". The result callback
 * marks the action ended, which stops isReConnect from returning true. setNoReconnect does the
 * same without broadcasting.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import java.util.Arrays;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.util.BlueboothUtils;

/**
 * Description: 单位设置秘钥
 */
public class SetBlueKeyAction implements CmdInterface {


    private String mBluekey;

    private boolean isEnd = false;

    public SetBlueKeyAction(String bleKey) {
        this.mBluekey = bleKey;
    }

    @Override
    public void executeAction(final BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {
        // The key is sent unencrypted, with bytes in the platform default charset. An empty key
        // yields zero fragments and no write, and a null key throws here.
        byte[] keyBytes = mBluekey.getBytes();
        int fragmentLen = 0;
        if (keyBytes.length % 16 == 0) {
            fragmentLen = keyBytes.length / 16;
        } else {
            fragmentLen = keyBytes.length / 16 + 1;
        }
        // For example, a 20-byte key gives 2 frames of 16 and then 4 bytes, each behind the 4-byte
        // header with the fragment index in byte 3.
        for (int i = 0; i < fragmentLen; i++) {
            int mend = 0;
            if (i == fragmentLen - 1) {
                mend = keyBytes.length;
            } else {
                mend = (16 * i) + 16;
            }
            byte[] mFra = Arrays.copyOfRange(keyBytes, i * 16, mend);
            byte[] mTxValue = new byte[mFra.length + 4];
            mTxValue[0] = BlueboothUtils.getHeaderByte(0, mFra.length - 1, fragmentLen > 1);
            mTxValue[1] = BlueboothUtils.getCmdidByte(31);
            mTxValue[2] = (byte) BlueboothUtils.getFragmentid();
            mTxValue[3] = (byte) i;
            System.arraycopy(mFra, 0, mTxValue, 4, mFra.length);
            characteristic.setValue(mTxValue);
            ble.writeCharacteristic(characteristic);
        }
    }

    @Override
    public void result(int result, String mac, String value) {
        // There is no status check: success and failure codes both end the action and are
        // broadcast unchanged.
        isEnd = true;
        boardcastStatus(result);
    }

    private void boardcastStatus(int result) {
        Intent intent = new Intent();
        intent.setAction("sighoe_gateban_set_aeskey_action");
        intent.putExtra("result", result);
        BaseApplication.getInstance().sendBroadcast(intent);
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

    /**
     * Notifications are ignored; only result broadcasts the outcome.
     */
    @Override
    public void notifyResult(byte[] data) {

    }
}
