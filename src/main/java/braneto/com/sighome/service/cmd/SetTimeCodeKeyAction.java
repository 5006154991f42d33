/*
 * Writes a 6-byte code key into slot mIndex on the lock over BLE, or, with type 10, only that
 * slot's validity period, and can follow a successful key write with a second message carrying
 * start time, end time and an admin flag. Each message is a 16-byte block, AES-encrypted with
 * AppConfig.DEFAULT_CODE_HEAD plus the device address without colons, cut into 16-byte pieces and
 * framed under command id 4. result decides whether the time message still has to be sent or the
 * outcome is broadcast; the times are cleared when that message is sent, so the next result
 * broadcasts.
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
import braneto.com.sighome.util.BlueboothUtils;

public class SetTimeCodeKeyAction implements CmdInterface {

    private byte[] mIndex;
    private String mCodekey;
    private String mDeviceid;
    private int mSettype;//设置类型，10时只发送有效期
    /**
     * Set on the first result; isReConnect returns false from then on.
     */
    private boolean isEnd = false;
    private int starttime;
    private int endtime;
    private String mIsAdmin;//是否管理员
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;

    /**
     * index must hold at least 4 bytes, and a non-empty code at least 6 bytes, or arraycopy throws
     * when the block is built.
     */
    public SetTimeCodeKeyAction(String code, byte[] index, String deviceId, int type, int starttime, int endtime, String isAdmin) {
        mCodekey = code;
        mDeviceid = deviceId;
        mSettype = type;
        mIndex = index;
        this.starttime = starttime;
        this.endtime = endtime;
        mIsAdmin = isAdmin;
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {
        mBLE = ble;
        mBleCatCha = characteristic;
        // Type 10 skips the key write and sends the validity message directly.
        if (mSettype == 10) {
            sendValiteTime();
        } else {
            // Layout: type at 0, index at bytes 1..4, code at bytes 5..10; the rest stays zero.
            byte[] content = new byte[16];
            content[0] = (byte) mSettype;
            System.arraycopy(mIndex, 0, content, 1, 4);
            // A null or empty code writes six zero bytes.
            if (TextUtils.isEmpty(mCodekey)) {
                byte [] temp={0,0,0,0,0,0};
                System.arraycopy(temp, 0, content, 5, 6);
            } else {
                // Only the first 6 bytes of the code are sent.
                System.arraycopy(mCodekey.getBytes(), 0, content, 5, 6);
            }
            String address = ble.getmBluetoothGatt().getDevice()
                    .getAddress().replace(":", "").toString();
            byte[] msg_send = AESHelper.encrypt(content, AppConfig.DEFAULT_CODE_HEAD + address);
            // Pieces are rounded up to 16 bytes, and the last piece takes the remainder.
            int fragNumt = 0;
            if (msg_send.length % 16 == 0) {
                fragNumt = msg_send.length / 16;
            } else {
                fragNumt = msg_send.length / 16 + 1;
            }

            for (int i = 0; i < fragNumt; i++) {
                byte[] sendData = null;
                int end = 0;
                if (i == fragNumt - 1) {
                    end = msg_send.length;
                    sendData = Arrays.copyOfRange(msg_send,
                            i * 16, end);
                } else {
                    sendData = Arrays.copyOfRange(msg_send, i * 16, i * 16 + 16);
                }
                byte[] send_sendframe = new byte[sendData.length + 4];
                send_sendframe[0] = BlueboothUtils.getHeaderByte(
                        0,
                        sendData.length - 1,
                        fragNumt > 1);
                send_sendframe[1] = BlueboothUtils.
                        getCmdidByte(4);
                send_sendframe[2] = (byte) BlueboothUtils.getFragmentid();
                send_sendframe[3] = (byte) i;
                System.arraycopy(sendData, 0, send_sendframe, 4, sendData.length);
                characteristic.setValue(send_sendframe);
                ble.writeCharacteristic(characteristic);
            }
        }
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    @Override
    public void notifyResult(byte[] result) {

    }

    /**
     * Raw state of the last result, broadcast alongside the success flag.
     */
    private int mStatus;

    @Override
    public void result(int state, String iv, String encrypt) {
        isEnd = true;
        mStatus = state;
        // With type 2, start 100 and end 200, the first success sends the time message and zeroes
        // both times; the second success then fails this test and broadcasts true.
        if (state == 0 && starttime != 0 && endtime != 0) {
            sendValiteTime();
        } else {
            sendSetCodeResult(state == 0);
        }
    }

    private void sendValiteTime() {
        byte[] content = new byte[16];
        // Type 10 gives 0x0a, index at 1..4, start at 5..8, end at 9..12; any other type gives
        // 0x09, start at 1..4, end at 5..8, admin flag at 9, and no index.
        if (mSettype == 10) {
            content[0] = (byte) 0x0a;
            System.arraycopy(mIndex, 0, content, 1, 4);
            System.arraycopy(StringUtils.int2byte(starttime), 0, content, 5, 4);
            System.arraycopy(StringUtils.int2byte(endtime), 0, content, 9, 4);
        } else {
            content[0] = (byte) 0x09;
            // Integer.valueOf throws NumberFormatException when mIsAdmin is null or not a number;
            // only the low byte is kept.
            content[9] = Integer.valueOf(mIsAdmin).byteValue();
            System.arraycopy(StringUtils.int2byte(starttime), 0, content, 1, 4);
            System.arraycopy(StringUtils.int2byte(endtime), 0, content, 5, 4);
        }
        String address = mBLE.getmBluetoothGatt().getDevice()
                .getAddress().replace(":", "").toString();
        byte[] msg_send = AESHelper.encrypt(content, AppConfig.DEFAULT_CODE_HEAD + address);
        int fragNumt = 0;
        if (msg_send.length % 16 == 0) {
            fragNumt = msg_send.length / 16;
        } else {
            fragNumt = msg_send.length / 16 + 1;
        }

        for (int i = 0; i < fragNumt; i++) {
            byte[] sendData = null;
            int end = 0;
            if (i == fragNumt - 1) {
                end = msg_send.length;
                sendData = Arrays.copyOfRange(msg_send,
                        i * 16, end);
            } else {
                sendData = Arrays.copyOfRange(msg_send, i * 16, i * 16 + 16);
            }
            byte[] send_sendframe = new byte[sendData.length + 4];
            send_sendframe[0] = BlueboothUtils.getHeaderByte(
                    0,
                    sendData.length - 1,
                    fragNumt > 1);
            send_sendframe[1] = BlueboothUtils.
                    getCmdidByte(4);
            send_sendframe[2] = (byte) BlueboothUtils.getFragmentid();
            send_sendframe[3] = (byte) i;
            System.arraycopy(sendData, 0, send_sendframe, 4, sendData.length);
            mBleCatCha.setValue(send_sendframe);
            mBLE.writeCharacteristic(mBleCatCha);
            // Clearing the times makes the following result broadcast instead of sending this
            // message again; the cipher text is already built, so the remaining pieces do not
            // change.
            starttime = 0;
            endtime = 0;
        }
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    /**
     * 发送设置codekey广播
     *
     * @param result 是否修改成功
     */
    private void sendSetCodeResult(boolean result) {
        Intent intent = new Intent();
        intent.setAction("sighoe_gateban_set_codekey_action");
        // The boolean success flag goes out together with the raw state.
        intent.putExtra("extra_set_codekey_status", result);
        intent.putExtra("extra_status",mStatus);
        BaseApplication.getInstance().sendBroadcast(intent);
    }
}
