/*
 * Adds or deletes a list of NFC IDs on a lock over BLE as a chain of acknowledged steps:
 * executeAction sends a start command, each successful result sends the next ID, and an end
 * command goes out once the list is empty. Every message is a 16-byte block, AES-encrypted with
 * AppConfig.DEFAULT_CODE_HEAD plus the device address without colons, then cut into 16-byte pieces
 * that are each written behind a 4-byte header under command id 10. executeAction stores the BLE
 * object and characteristic that later sends reuse, so it must run before any result. The last
 * acknowledgement, or any failure, ends in a broadcast of the state.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.util.BlueboothUtils;

/**
 * @Description 添加nfc用户
 */
public class SetSomeNFCidAction implements CmdInterface {
    /**
     * Opcodes for content[0]; START and END are written here directly, while the opcode of each ID
     * message comes from mSettype.
     */
    public static final int OP_SOME_START = 0X05;
    public static final int OP_SOME_ADD = 0X06;
    public static final int OP_SOME_DELETE = 0X07;
    public static final int OP_SOME_END = 0X08;
    /**
     * Static, so every instance shares it; sendNfcInfo writes it as the opcode of each ID message,
     * so it must be set before the chain reaches the first ID.
     */
    public static int mSettype;
    /**
     * Set by the first result of any kind, after which isReConnect returns false.
     */
    private boolean isEnd = false;
    /**
     * Queue of hex ID strings whose head is the ID in flight; it becomes null once the end command
     * is sent, which lets result tell the end acknowledgement apart from an ID acknowledgement.
     */
    private List<String> mNfcIds;
    private String mDeviceid;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;

    /**
     * A null list becomes empty, so the start acknowledgement leads straight to the end command;
     * the given list is kept as passed and result removes entries from it.
     */
    public SetSomeNFCidAction(List<String> nfcIds, String deviceid) {
        mNfcIds = nfcIds;
        if (mNfcIds == null) {
            mNfcIds = new ArrayList<>();
        }
        mDeviceid = deviceid;
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {
        // Kept for sendEndMsg and sendNfcInfo, which run later from result.
        mBLE = ble;
        mBleCatCha = characteristic;
        //先发开始
        byte[] content = new byte[16];
        // Only the opcode byte is set; the other 15 bytes stay zero.
        content[0] = (byte) OP_SOME_START;
        // The key depends on the connected device: its address with colons removed, appended to
        // the fixed head.
        String address = ble.getmBluetoothGatt().getDevice()
                .getAddress().replace(":", "").toString();
        byte[] msg_send = AESHelper.encrypt(content, AppConfig.DEFAULT_CODE_HEAD + address);
        // Number of 16-byte pieces, rounded up: a 20-byte cipher text gives 20 / 16 = 1 plus 1 for
        // the remainder, so pieces cover bytes 0..15 and 16..19.
        int fragNumt = 0;
        if (msg_send.length % 16 == 0) {
            fragNumt = msg_send.length / 16;
        } else {
            fragNumt = msg_send.length / 16 + 1;
        }

        for (int i = 0; i < fragNumt; i++) {
            byte[] sendData = null;
            int end = 0;
            // Only the last piece may be shorter than 16 bytes.
            if (i == fragNumt - 1) {
                end = msg_send.length;
                sendData = Arrays.copyOfRange(msg_send,
                        i * 16, end);
            } else {
                sendData = Arrays.copyOfRange(msg_send, i * 16, i * 16 + 16);
            }
            // Frame layout: header byte, command id byte, fragment id, piece index, then the
            // payload.
            byte[] send_sendframe = new byte[sendData.length + 4];
            // The header carries the payload length minus one and whether the message is split.
            send_sendframe[0] = BlueboothUtils.getHeaderByte(
                    0,
                    sendData.length - 1,
                    fragNumt > 1);
            send_sendframe[1] = BlueboothUtils.
                    getCmdidByte(10);
            send_sendframe[2] = (byte) BlueboothUtils.getFragmentid();
            send_sendframe[3] = (byte) i;
            System.arraycopy(sendData, 0, send_sendframe, 4, sendData.length);
            characteristic.setValue(send_sendframe);
            ble.writeCharacteristic(characteristic);
        }
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    @Override
    public void notifyResult(byte[] result) {
    }

    @Override
    public void result(int state, String iv, String encrypt) {
        // Any result, success or not, stops reconnection.
        isEnd = true;
        if (state == 0) {//设置成功
            //第一个结束后，添加下一个，直到把所有的都添加完
            if (isSendNfc && mNfcIds.size() > 0) {
                mNfcIds.remove(0);
            }
            // A null list means this acknowledgement answers the end command, so the chain is
            // finished and state 0 is broadcast.
            if (mNfcIds == null) {
                sendSetCodeResult(state);
            } else if (mNfcIds.size() == 0) {
                isSendNfc = false;
                sendEndMsg();
                // Marks the end command as sent, for the next call to result.
                mNfcIds = null;
            } else {
                sendNfcInfo();
            }
        } else {
            // A failure at any step stops the chain and broadcasts the state unchanged.
            sendSetCodeResult(state);
        }
    }

    /**
     * Sends the END opcode with the same encryption and framing as executeAction, through the
     * stored BLE objects.
     */
    private void sendEndMsg() {
        byte[] content = new byte[16];
        content[0] = (byte) OP_SOME_END;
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
                    getCmdidByte(10);
            send_sendframe[2] = (byte) BlueboothUtils.getFragmentid();
            send_sendframe[3] = (byte) i;
            System.arraycopy(sendData, 0, send_sendframe, 4, sendData.length);
            mBleCatCha.setValue(send_sendframe);
            mBLE.writeCharacteristic(mBleCatCha);
        }

    }

    /**
     * True once an ID has been sent; cleared before the end command goes out.
     */
    private boolean isSendNfc = false;

    /**
     * Sends the head ID: opcode from mSettype, the ID's byte count at content[1] and its bytes
     * from content[2]; an ID longer than 14 bytes does not fit the 16-byte block and arraycopy
     * throws.
     */
    private void sendNfcInfo() {
        isSendNfc = true;
        byte[] content = new byte[16];
        content[0] = (byte) mSettype;
        byte[] nfcByte = StringUtils.hexStringToBytes(mNfcIds.get(0));
        content[1] = (byte) nfcByte.length;
        System.arraycopy(nfcByte, 0, content, 2, nfcByte.length);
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
                    getCmdidByte(10);
            send_sendframe[2] = (byte) BlueboothUtils.getFragmentid();
            send_sendframe[3] = (byte) i;
            System.arraycopy(sendData, 0, send_sendframe, 4, sendData.length);
            mBleCatCha.setValue(send_sendframe);
            mBLE.writeCharacteristic(mBleCatCha);
        }

    }

    @Override
    public boolean isReConnect() {
        // Asks for reconnection only until a result has arrived.
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    /**
     * 发送设置nfc结果广播
     *
     * @param result
     */
    private void sendSetCodeResult(int result) {
        // Broadcasts the int state under the extra "result"; 0 means every step succeeded.
        Intent intent = new Intent();
        intent.setAction("sighoe_gateban_set_nfc_action");
        intent.putExtra("result", result);
        BaseApplication.getInstance().sendBroadcast(intent);
    }
}
