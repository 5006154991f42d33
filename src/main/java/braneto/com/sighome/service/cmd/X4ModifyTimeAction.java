/*
 * Changes the validity period of one unlock entry on the lock over BLE. executeAction packs type,
 * index, start time and end time into a 16-byte block, AES-encrypts it with
 * AppConfig.DEFAULT_CODE_HEAD plus the device address without colons, and writes it in 16-byte
 * pieces framed under command id 23. result broadcasts the returned state, except state 133, which
 * is dropped and leaves reconnection on.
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

public class X4ModifyTimeAction implements CmdInterface {
    /**
     * Values for modifyType, written as the first byte of the block.
     */
    public static final int TYPE_BLE_KEY=1;
    public static final int TYPE_CODE_KEY=2;
    public static final int TYPE_ICCARD_KEY=3;
    public static final int TYPE_FINGER_KEY=4;

    private int modifyType;
    private int index;
    private int startTime;
    private int endTime;
    /**
     * @param modifyType 有以下几种类型：1=蓝牙、2=密码、3=IC卡、4=指纹 以上类型必须与X4验证时的描述一致
     * @param index  序号
     * @param startTime  开始时间
     * @param endTime 结束时间
     */
    public X4ModifyTimeAction(int modifyType, int index, int startTime, int endTime){
        this.modifyType=modifyType;
        this.index=index;
        this.startTime=startTime;
        this.endTime=endTime;
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic characteristic) {
        //组装修改开锁人有效期的参数包
        byte[] content = new byte[16];
        // Layout: type at 0, index at 1..4, start at 5..8, end at 9..12; bytes 13..15 stay zero.
        content[0] = (byte) modifyType;
        System.arraycopy(StringUtils.int2byte(index), 0, content, 1, 4);
        System.arraycopy(StringUtils.int2byte(startTime), 0, content, 5, 4);
        System.arraycopy(StringUtils.int2byte(endTime), 0, content, 9, 4);
        //加密操作
        String address = ble.getmBluetoothGatt().getDevice()
                .getAddress().replace(":", "").toString();
        byte[] msg_send = AESHelper.encrypt(content, AppConfig.DEFAULT_CODE_HEAD + address);
        // Pieces are rounded up: a 32-byte cipher text gives 2 pieces of 16, while 33 bytes would
        // give a third piece of 1 byte.
        int fragNumt = 0;
        //分包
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
            // The header carries the payload length minus one and whether the message spans
            // several pieces.
            send_sendframe[0] = BlueboothUtils.getHeaderByte(
                    0,
                    sendData.length - 1,
                    fragNumt > 1);
            send_sendframe[1] = BlueboothUtils.
                    getCmdidByte(23);
            send_sendframe[2] = (byte) BlueboothUtils.getFragmentid();
            send_sendframe[3] = (byte) i;
            System.arraycopy(sendData, 0, send_sendframe, 4, sendData.length);
            characteristic.setValue(send_sendframe);
            ble.writeCharacteristic(characteristic);
        }
    }

    /**
     * Stays false until a result other than 133 arrives, so isReConnect keeps returning true until
     * then.
     */
    private boolean isend;
    @Override
    public void result(int state, String iv, String encrypt) {
        // State 133 neither broadcasts nor ends the action.
        if(state==133){
            return;//133时不通知界面
        }else{
            isend=true;
        }
        sendModifyResult(state);
    }

    private void sendModifyResult(int result){
        Intent intent=new Intent();
        // The int state goes under extra_set_codekey_status, the key under which
        // SetTimeCodeKeyAction sends a boolean.
        intent.setAction("sighoe_modify_time_action");
        intent.putExtra("extra_set_codekey_status",result);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        return !isend;
    }

    @Override
    public void notifyResult(byte[] result) {

    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    @Override
    public void setNoReconnect() {

    }
}
