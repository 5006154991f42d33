/*
 * Builds and sends an encrypted command that adds, deletes or changes a numeric door code over a
 * BLE characteristic, then reports the lock's answer as a broadcast. executeAction picks one of
 * two packet layouts depending on the UUID of the characteristic it is given: either a 16-byte
 * payload sent in fragments, or a 10-byte clear header followed by a 32-byte encrypted block in a
 * single write. The answer arrives through result or notifyResult. Either call ends the command,
 * so isReConnect stops asking for a reconnect, and broadcasts success when the status or error
 * code is 0.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.service.entity.BleResponse;
import braneto.com.sighome.util.BlueboothUtils;

public class SetCodeKeyAction implements CmdInterface {

    public static final int NEW_BLE_OP_ADD = 1;
    public static final int NEW_BLE_OP_DELETE = 2;
    public static final int NEW_BLE_OP_MODIFY_CODE = 3;
    public static final int NEW_BLE_OP_MODIFY_DUETIME = 4;

    private static final int NEW_BLE_SET_CODEKEY = 0x69;
    /**
     * Set once any answer arrives or reconnecting is turned off; isReConnect returns its negation.
     */
    private boolean isEnd = false;
    private String mCodekey;
    private String mDeviceid;
    private int mSettype;
    private byte[] mIndex;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private int mStatus;
    private byte[] mdynamicKey;//动态密钥

    public SetCodeKeyAction(String keys, byte[] index, String deviceid, int opType) {
        mCodekey = keys;
        mDeviceid = deviceid;
        mSettype = opType;
        mIndex = index;
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha) {

        // Device address with colons removed, e.g. AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF;
        // appended to DEFAULT_CODE_HEAD it forms the AES key, so both branches encrypt with a
        // per-device key.
        String macStr = ble.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

        if ((bleCatCha.getUuid().toString()).toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            // 发送密码,

            byte[] attach = new byte[16];//附加信息
            // Plaintext layout: byte 0 is the op type (NEW_BLE_OP_*), bytes 1-4 the index, bytes
            // 5-10 the code, the rest zero. mIndex needs at least 4 bytes and a non-empty code at
            // least 6 bytes, or arraycopy throws.
            attach[0] = (byte) mSettype;
            System.arraycopy(mIndex, 0, attach, 1, 4);//index
            //密码
            if (TextUtils.isEmpty(mCodekey)) {
                // An empty or null code leaves bytes 5-10 as zeros.
                byte[] zero = new byte[6];
                System.arraycopy(zero, 0, attach, 5, 6);
            } else {
                System.arraycopy(mCodekey.getBytes(), 0, attach, 5, 6);
            }
            byte[] encontent = AESHelper.encrypt(attach, AppConfig.DEFAULT_CODE_HEAD + macStr);
            // Number of 16-byte slices, rounded up: 32 encrypted bytes give 2, and 20 give 2 with
            // a 4-byte last slice.
            int total;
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
                // Each fragment is header, command byte for id 4, fragment id, then slice index i,
                // followed by the slice. The header is built from 0, the slice length minus one,
                // and whether there is more than one slice.
                byte header = BlueboothUtils.getHeaderByte(0, msgContent.length - 1, (total > 1));
                entity[0] = header;            //消息头部
                entity[1] = BlueboothUtils.getCmdidByte(4);   //cmdid
                entity[2] = (byte) BlueboothUtils.getFragmentid();
                entity[3] = (byte) i;
                System.arraycopy(msgContent, 0, entity, 4, msgContent.length);

                bleCatCha.setValue(entity);
                ble.writeCharacteristic(bleCatCha);
            }
        } else {
            // Alternate layout: a 10-byte clear header (fragment id, 2, command 0x69, 3, current
            // Unix seconds at bytes 4-7 as int2byte lays them out, then zeros at 8-9) is prepended
            // to the encrypted block and sent as one write without fragmenting.
            byte[] entity = new byte[10];
            entity[0] = (byte) BlueboothUtils.getFragmentid();
            entity[2] = NEW_BLE_SET_CODEKEY;
            // 当前时间
            byte[] openTime = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(openTime, 0, entity, 4, openTime.length);
            entity[8] = 0x00;

            // 32-byte plaintext: index at bytes 0-3, code at 12-17, every other byte zero.
            byte[] password = new byte[16 * 2];//附加信息加上绑定码
            entity[1] = (byte) 2;
            entity[3] = 0x03;

            //index
            System.arraycopy(mIndex, 0, password, 0, 4);
            Log.e("blue", "数字密码index===" + StringUtils.byteArrayToInt(mIndex));
            //密码
            if (TextUtils.isEmpty(mCodekey)) {
                byte[] zero = new byte[6];
                System.arraycopy(zero, 0, password, 4 + 8, 6);
            } else {
                System.arraycopy(mCodekey.getBytes(), 0, password, 4 + 8, 6);
            }
            byte[] encodePassword = AESHelper.encrypt(password, AppConfig.DEFAULT_CODE_HEAD + macStr);

            byte[] pass = new byte[encodePassword.length + 10];
            System.arraycopy(entity, 0, pass, 0, 10);
            System.arraycopy(encodePassword, 0, pass, 10, encodePassword.length);

            bleCatCha.setValue(pass);
            ble.writeCharacteristic(bleCatCha);
        }
    }


    @Override
    public void result(int status, String firmVersion, String hardVersion) {
        isEnd = true;
        this.mStatus = status;
        // Status 0 counts as success; the raw status is broadcast as well.
        sendSetCodeResult(status == 0 ? true : false);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
    }

    /**
     * 发送设置结果
     *
     * @param isSuccess
     */
    private void sendSetCodeResult(boolean isSuccess) {
        // The broadcast carries both the boolean outcome and mStatus, so mStatus must be assigned
        // before this is called.
        Intent intent = new Intent();
        intent.setAction("sighoe_gateban_set_codekey_action");
        intent.putExtra("extra_set_codekey_status", isSuccess);
        intent.putExtra("extra_status", mStatus);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void notifyResult(byte[] bytes) {
        isEnd = true;
        BleResponse bleResponse = BleResponse.toBleResponse(bytes);
        // The error code parsed from the notification plays the same role as status does in
        // result.
        mStatus = bleResponse.errcode;
        sendSetCodeResult(bleResponse.errcode == 0 ? true : false);
    }

}
