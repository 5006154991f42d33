/*
 * Sends a lock command that sets the open mode given to the constructor, in one of two wire
 * formats chosen by the characteristic it is handed, and broadcasts the lock's result code. If the
 * characteristic UUID matches the fixed one, a 16-byte block holding the mode is AES-encrypted
 * with AppConfig.DEFAULT_CODE_HEAD plus the colon-free device address and written as framed
 * 16-byte chunks. Otherwise a plain 10-byte frame with a command byte, mapped mode and
 * Unix-seconds timestamp is written. result() or notifyResult() ends the command, which turns
 * isReConnect() false.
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

public class PersonOpenModeSetAction implements CmdInterface{
    /**
     * Command byte, placed at offset 2 of the plain 10-byte frame.
     */
    public static final int NEW_BLE_OPEN_MODE=0x72;
    /**
     * Caller-side mode values; the encrypted path writes them unchanged, the plain path maps them
     * to the NEW_BLE_TYPE_* values.
     */
    public static final int MODE_TYPE_OPENED=0;
    public static final int MODE_TYPE_SINGLE=1;
    public static final int MODE_TYPE_MULTIPLE=2;

    /**
     * Mapping is crossed: MODE_TYPE_MULTIPLE (2) goes out as 1 and MODE_TYPE_SINGLE (1) as 2.
     */
    public static final int NEW_BLE_TYPE_MULTIPLE=1;

    public static final int NEW_BLE_TYPE_SINGLE=2;

    private int mType=0;

    /**
     * Stays false until a result arrives or setNoReconnect() is called; isReConnect() returns its
     * negation.
     */
    private boolean isEnd=false;
    /**
     * The mac argument is not kept; the key address is read from the BluetoothLeClass when
     * executeAction runs.
     */
    public PersonOpenModeSetAction(String mac, int type){
        mType=type;
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
    // For example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", which is appended to the code head
    // to form the AES key.
    String mac=mBLE.getmBluetoothDeviceAddress().replace(":",  "").toString();
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")){
            // Only byte 0 carries the mode; the other 15 bytes stay zero.
            byte[] values = new byte[16];
            values[0]=(byte) mType;
            byte[] encrypted= AESHelper.encrypt(values, AppConfig.DEFAULT_CODE_HEAD+mac);
            // Ceiling of length/16: 16 bytes give 1 packet, 20 give 2, 32 give 2.
            int packetNum;
            if ( encrypted.length % 16 == 0) {
                packetNum = encrypted.length / 16;
            } else {
                packetNum = encrypted.length / 16 + 1;
            }

            for (int i = 0; i < packetNum; i++) {
                int from, to;
                from = i * 16;
                // The last chunk takes whatever remains, so it can be shorter than 16 bytes.
                if (i == packetNum - 1) {
                    to = encrypted.length;
                } else {
                    to = from + 16;
                }

                byte[] cutByte = Arrays.copyOfRange(encrypted, from, to);

                byte[] tempBytes = new byte[4 + cutByte.length];
                // The header byte carries the chunk length minus one (15 for a full chunk) and
                // whether more than one packet is sent.
                tempBytes[0] = BlueboothUtils.getHeaderByte(0, cutByte.length - 1, packetNum > 1? true: false);
                // Command id 13 marks the open-mode setting; the time sync uses 14.
                tempBytes[1] = BlueboothUtils.getCmdidByte(13);
                tempBytes[2] = (byte)BlueboothUtils.getFragmentid();
                // Packet index, so the lock can order the chunks.
                tempBytes[3] = (byte)i;
                System.arraycopy(cutByte, 0, tempBytes, 4, cutByte.length);

                // setValue must precede each write, because every chunk goes through the same
                // characteristic object.
                mBleCatCha.setValue(tempBytes);
                mBLE.writeCharacteristic(mBleCatCha);
            }
        }else {
            // Layout: byte 0 fragment id, byte 2 command, byte 3 mode, bytes 4 onward timestamp,
            // byte 8 zero; byte 1 stays zero.
            byte[] values=new byte[10];
            values[0]=(byte) BlueboothUtils.getFragmentid();
            values[2]=NEW_BLE_OPEN_MODE;
            // MODE_TYPE_OPENED or any other value leaves byte 3 at 0.
            if (mType==MODE_TYPE_SINGLE){
                values[3]=NEW_BLE_TYPE_SINGLE;
            }else if (mType==MODE_TYPE_MULTIPLE){
                values[3]=NEW_BLE_TYPE_MULTIPLE;
            }
            // Current time in whole seconds since the epoch, cast to int.
            byte[] timeStamp=StringUtils.int2byte((int) (System.currentTimeMillis()/1000));
            System.arraycopy(timeStamp, 0, values, 4, timeStamp.length);
            values[8]=0;
            byte[] frame=new byte[10];
            System.arraycopy(values, 0, frame, 0, 10);
            mBleCatCha.setValue(frame);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public void result(int resulteCode, String cmdid, String resultMessage) {
        sendSetCodeResult(resulteCode);
    }

    /**
     * Broadcasts the code under the extra "extra_set_codekey_status"; used by both result() and
     * notifyResult().
     */
    private void sendSetCodeResult(int result){
        this.isEnd=true;
        Intent intent=new Intent();
        intent.setAction("sighome_gatelock_set_personol_openmode_action");
        intent.putExtra("extra_set_codekey_status",result);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        this.isEnd=true;
    }

    /**
     * errcode is taken from the lock's response bytes through BleResponse.
     */
    @Override
    public void notifyResult(byte[] bytes) {
        isEnd=true;
        BleResponse response= BleResponse.toBleResponse(bytes);
        sendSetCodeResult(response.errcode);
    }

    @Override
    public void setDynamicKey(byte[] bytes) {

    }
}
