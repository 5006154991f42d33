/*
 * Sends an encrypted command to add, delete, modify or clear an NFC tag on a lock. On some lock
 * models it follows a successful add with a second packet carrying the card's valid time window.
 * executeAction stores the BLE link and characteristic so that result can reuse them. The
 * operation type comes from the static mSettype, which callers must set before executing and which
 * every instance shares. isSendTime decides what result does: while it is false, a successful
 * status triggers the time packet; once it is true, the status is broadcast, and isReConnect asks
 * for a reconnect until then.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.util.BlueboothUtils;

public class SetNFCidAction implements CmdInterface {

    public static final int OP_ADD = 1;
    public static final int OP_DELETE = 2;
    public static final int OP_MODIFY = 3;
    public static final int OP_CLEAR = 4;

    private boolean isEnd;
    private String mProductid;
    private String mDeviceid;
    private byte[] mTagID;
    private byte[] mIndex;
    /**
     * Static and public, so there is one value for every instance, read whenever packets are
     * built.
     */
    public static int mSettype;
    private byte[] mdynamicKey;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private int mStartTime;
    private int mEndTime;
    /**
     * False means a time packet is still owed after a successful add; this also drives
     * isReConnect.
     */
    private boolean isSendTime = false;
    BluetoothLeClass mBle;
    BluetoothGattCharacteristic mBleCatCha;

    public SetNFCidAction(byte[] tagid, String deviceid, DevicesListResult.DevicesBean currentDevice, int starttime,
                          int endime) {
        mTagID = tagid;
        mDeviceid = deviceid;
        mCurrentDevice = currentDevice;
        mStartTime = starttime;
        mEndTime = endime;
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha) {
        mBle = ble;
        mBleCatCha = bleCatCha;
        try {
            // Pauses 50 ms before writing; an interruption is ignored and sending continues.
            Thread.sleep(50);
        } catch (Exception e) {

        }
        byte[] tmp = new byte[16];
        // Plaintext: byte 0 is the op type, byte 1 the tag id length, and the tag id starts at
        // byte 2. A tag id longer than 14 bytes does not fit, and arraycopy throws.
        tmp[0] = (byte) mSettype;   // 设置tag卡类型
        tmp[1] = (byte) mTagID.length;   //id长度
        System.arraycopy(mTagID, 0, tmp, 2, mTagID.length);//tagid

        String macStr = ble.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

        byte[] encryptTagid = AESHelper.encrypt(tmp, AppConfig.DEFAULT_CODE_HEAD + macStr);


        // Rounded-up count of 16-byte slices of the ciphertext, e.g. 32 bytes give 2.
        int total = encryptTagid.length % 16 == 0 ?
                encryptTagid.length / 16 : (encryptTagid.length / 16 + 1);
        //分包拆包
        for (int i = 0; i < total; i++) {
            byte[] msgContent;
            if (i == total - 1)
                msgContent = Arrays.copyOfRange(encryptTagid, i * 16, encryptTagid.length);
            else
                msgContent = Arrays.copyOfRange(encryptTagid, i * 16, i * 16 + 16);
            byte[] msgEntity = new byte[2 + msgContent.length];
            byte header = BlueboothUtils.getHeaderByte(0, msgContent.length - 1, (total > 1));
            msgEntity[0] = header;            //消息头部
            // 4X、2X、新3X锁添加卡后还需发送有效时间
            if ((mCurrentDevice.is4XLock() || mCurrentDevice.is2XLock() || mCurrentDevice.isNew3XLock())){
                if(mSettype == OP_ADD)
                {
                    msgEntity[1] = BlueboothUtils.getCmdidByte(10,mSettype == OP_ADD);
                    isSendTime = false;
                }else{
                    msgEntity[1] = BlueboothUtils.getCmdidByte(10);
                    isSendTime = true;
                }
            }else{
                msgEntity[1] = BlueboothUtils.getCmdidByte(10);
                isSendTime = true;
            }


            // msgEntity only holds the header and command byte. The fragment actually written is
            // header, command, fragment id, slice index, then the slice.
            byte[] msg = new byte[4 + msgContent.length];
            msg[0] = msgEntity[0];
            msg[1] = msgEntity[1];
            msg[2] = (byte) BlueboothUtils.getFragmentid();
            msg[3] = (byte) i;

            System.arraycopy(msgContent, 0, msg, 4, msgContent.length);
            bleCatCha.setValue(msg);
            ble.writeCharacteristic(bleCatCha);
        }

        Log.e("blue", "发送kahao");
    }


    @Override
    public void setNoReconnect() {
        // Marking the time as sent stops reconnects and makes the next result broadcast directly
        // instead of sending the time window.
        isSendTime = true;
    }

    @Override
    public void notifyResult(byte[] bytes) {
    }

    @Override
    public void result(int status, String firmVersion, String hardVersion) {
        // Relies on executeAction having run first, because mBle and mBleCatCha are stored there.
        if (!isSendTime && status == 0) {
            Log.e("blue", "发送时间");
            byte[] tmp = new byte[16];
            // Time plaintext: byte 0 is 0x09, bytes 1-4 the start, bytes 5-8 the end, and byte 9
            // zero.
            tmp[0] = 0x09;//置时
            // 配置start,end
            byte[] start = StringUtils.int2byte(mStartTime);
            System.arraycopy(start, 0, tmp, 1, start.length);

            byte[] end = StringUtils.int2byte(mEndTime);
            System.arraycopy(end, 0, tmp, 5, end.length);

            //反锁
            tmp[9] = 0x00;


            String macStr = mBle.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
            byte[] entity = AESHelper.encrypt(tmp, AppConfig.DEFAULT_CODE_HEAD + macStr);//加密后的总长度


            int total1 = entity.length % 16 == 0 ? entity.length / 16 : (entity.length / 16 + 1);


            //分包拆包再发送
            for (int i = 0; i < total1; i++) {
                byte[] msgContent1;
                if (i == total1 - 1)
                    msgContent1 = Arrays.copyOfRange(entity, i * 16, entity.length);
                else
                    msgContent1 = Arrays.copyOfRange(entity, i * 16, i * 16 + 16);
                byte[] msgEntity1 = new byte[2 + msgContent1.length];
                byte header = BlueboothUtils.getHeaderByte(0, msgContent1.length - 1, (total1 > 1));
                msgEntity1[0] = header;            //消息头部
                // Uses the one-argument command byte for id 10, unlike the add packet sent to the
                // newer lock models.
                msgEntity1[1] = BlueboothUtils.getCmdidByte(10);   //cmdid

                byte[] msg1 = new byte[4 + msgContent1.length];
                msg1[0] = msgEntity1[0];
                msg1[1] = msgEntity1[1];
                msg1[2] = (byte) BlueboothUtils.getFragmentid();
                msg1[3] = (byte) i;
                System.arraycopy(msgContent1, 0, msg1, 4, msgContent1.length);
                mBleCatCha.setValue(msg1);
                mBle.writeCharacteristic(mBleCatCha);
            }
            // Set after sending, so the lock's reply to the time packet reaches the broadcast
            // branch.
            isSendTime = true;
        } else {
            // Reached for any non-zero status, or once the time step is done or not needed.
            sendSetCodeResult(status);
        }
    }

    /**
     * 发送结果
     */
    private void sendSetCodeResult(int status) {
        Intent intent = new Intent();
        intent.setAction("sighoe_gateban_set_nfc_action");
        intent.putExtra("result", status);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        return !isSendTime;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }
}
