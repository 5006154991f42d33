/*
 * Sends an encrypted command that sets a time value on the lock and broadcasts the status the lock
 * returns. executeAction builds a 16-byte plaintext, encrypts it with a key derived from the
 * device address, and writes it in 16-byte fragments under command id 20. The first result call
 * ends the command, so isReConnect then returns false, and the status is broadcast unchanged.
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
import braneto.com.sighome.util.BlueboothUtils;

public class SetOpenTimeAction implements CmdInterface {

    private boolean isEnd = false;
    private int mTime;
    private String mDeviceid;
    private int mSettype;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private byte[] mdynamicKey;

    public SetOpenTimeAction(int timeToSet, String deviceid, int opType) {
        mTime = timeToSet;
        mDeviceid = deviceid;
        mSettype = opType;
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha) {
        mBLE = ble;
        mBleCatCha = bleCatCha;

        {
            byte[] attach = new byte[16];//附加信息
            // Plaintext: byte 0 is the op type, bytes 1-4 the time as produced by int2byte, the
            // rest zero. int2byte must return at least 4 bytes for the copy to succeed.
            attach[0] = (byte) mSettype;
            byte[] time = StringUtils.int2byte(mTime);
            System.arraycopy(time, 0, attach, 1, 4);

            // The key is DEFAULT_CODE_HEAD plus the address without colons, so each device gets
            // its own key.
            String macStr = ble.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
            byte[] encontent = AESHelper.encrypt(attach, AppConfig.DEFAULT_CODE_HEAD + macStr);
            int total;
            // Rounded-up number of 16-byte slices; a 20-byte ciphertext would give 2.
            if (encontent.length % 16 == 0)
                total = encontent.length / 16;
            else
                total = encontent.length / 16 + 1;

            for (int i = 0; i < total; i++) {
                byte[] msgContent;
                if (i == total - 1) {
                    msgContent = Arrays.copyOfRange(encontent, i * 16, encontent.length);
                } else {
                    msgContent = Arrays.copyOfRange(encontent, i * 16, i * 16 + 16);
                }
                byte[] entity = new byte[4 + msgContent.length];//分包
                // Fragment layout: header, command byte for id 20, fragment id, slice index, then
                // the slice.
                byte header = BlueboothUtils.getHeaderByte(0, msgContent.length - 1, (total > 1));
                entity[0] = header;
                entity[1] = BlueboothUtils.getCmdidByte(20);
                entity[2] = (byte) BlueboothUtils.getFragmentid();
                entity[3] = (byte) i;
                System.arraycopy(msgContent, 0, entity, 4, msgContent.length);


                bleCatCha.setValue(entity);
                ble.writeCharacteristic(bleCatCha);
            }
        }
    }

    @Override
    public void result(int status, String firmVersion, String hardVersion) {
        // Ends the command whatever the status, so no reconnect is requested afterwards.
        isEnd = true;
        //用于回调显示
        sendSetCodeResult(status);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    /**
     * 发送结果
     */
    private void sendSetCodeResult(int status) {
        Intent intent = new Intent();
        intent.setAction("sighoe_gateban_set_opentime_action");
        // Receivers get the raw status; 0 is not turned into a boolean here.
        intent.putExtra("extra_set_opentime_status", status);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void notifyResult(byte[] bytes) {

    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
    }
}
