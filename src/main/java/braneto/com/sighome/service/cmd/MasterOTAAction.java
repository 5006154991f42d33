/*
 * Drives a firmware update of the main controller over BLE as a state machine that advances on
 * replies. executeAction sends the update request. Every later step starts in result(), which the
 * caller must invoke with each device status, and mStatus selects the next write: file info, then
 * each 1024-byte block as a header plus 64 data frames, then a check command, then an end command,
 * then a success broadcast. Blocks go out on the no-response characteristic given to
 * setNoRresponse, with the last frame of each block on the acknowledged one. failedMap counts
 * retries per block and for whole restarts, and progress and final results leave as broadcasts.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.otaManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.util.BlueboothUtils;
import braneto.com.sighome.util.FileUtils;

public class MasterOTAAction implements CmdInterface {

    public static final int UPDATE_DATA = 1;
    public static final int ERROR_CODE = 2;
    public static final int CANCEL_DATA = 3;
    private final int MASTER_OTA_REQUEST = 0;
    private final int MASTER_OTA_FIRMINFO = 1;
    private final int MASTER_OTA_FIRMDATA = 2;
    private final int MASTER_OTA_FRAME = 3;
    private final int MASTER_OTA_FRAMEDATA = 4;
    private final String TAG = "OTAUpdateAction";
    public String mac;
    String filename;
    String filepath;
    private boolean mConnected = false;
    private otaManager updateManager = new otaManager();
    private boolean mStopUpdate = false;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private BluetoothGattCharacteristic mNoResponseBleCatCha;
    /**
     * Index of the 1024-byte block being sent; it also keys failedMap and gives the offset
     * masterData is read from.
     */
    private int mCurrentPostion = 0;
    /**
     * Percent reported by sendProgressInfo, computed in result() from the block just acknowledged.
     */
    private int mCurrentPresent = 0;
    /**
     * Retry counts: a block index maps to how many times that block was resent, and key -1 counts
     * full restarts after status 0x90. Entries are only ever added or raised, never removed, so a
     * block's count also lengthens its per-frame delay on later resends.
     */
    private Map<Integer, Integer> failedMap = new HashMap<>();
    /**
     * Number of blocks in masterData, set by sendfirmInfo; result() compares mCurrentPostion
     * against it to choose between another block and the check command.
     */
    private int mTotalPostion;
    /**
     * Firmware bytes padded with 0xFF to a multiple of 1024, filled by sendfirmInfo and read block
     * by block afterwards.
     */
    private byte[] masterData;

    /**
     * Set by result() when any status arrives and cleared when a block starts, so the frame loop
     * in sendNoResFirmInfo returns early once a reply comes in.
     */
    private boolean isStopSend = false;

    private int framePostio = 1;
    /**
     * Becomes true once a final result is broadcast or setNoReconnect is called; isReConnect
     * returns its negation.
     */
    private boolean isEnd=false;
    /**
     * Copy of the current 1024-byte block, shared by the checksum and the frame loop of
     * sendNoResFirmInfo.
     */
    byte[] tempdata;

    public MasterOTAAction(String mac,String filename,String filepath) {
        this.mac = mac;
        this.filename = filename;
        this.filepath = filepath;
    }

    /**
     * Holds the characteristic for unacknowledged block writes; it must be set before the first
     * block is sent, since sendNoResFirmInfo writes to it without a null check.
     */
    public void setNoRresponse(BluetoothGattCharacteristic characteristic){
        this.mNoResponseBleCatCha = characteristic;
    }


    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;

        // Payload byte 0 selects the sub-step of command 18: 1 here is the update request, while
        // sendfirmInfo, sendCheckFim and sendEndCmd use 2, 4 and 5.
        byte[] tempData = new byte[16];
        tempData[0] = 1;
        // Every write is a 20-byte frame: header, command id, fragment id, a flag or frame index,
        // then 16 payload bytes from offset 4.
        byte[] sendBuf = new byte[20];
        sendBuf[0] = BlueboothUtils.getHeaderByte(0, 15, false);
        sendBuf[1] = BlueboothUtils.getUnCodeCmdidByte(18);
        sendBuf[2] = (byte) BlueboothUtils.getFragmentid();
        sendBuf[3] = 0x00;
        System.arraycopy(tempData, 0, sendBuf, 4, tempData.length);
        Log.e("OTA", "发送主控升级请求");
        // The default write type asks for an acknowledgement; the device's status for this request
        // re-enters result() with mStatus still 0.
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(sendBuf);
        mBLE.writeCharacteristic(mBleCatCha);

    }

    /**
     * Broadcasts a failure code under its own action, apart from the status action used by
     * sendResult.
     */
    public void sendFailed(int failedCode) {
        Intent intent = new Intent();
        intent.setAction("sighoe_ota_update_failed_action");
        intent.putExtra("extra_failed_code", failedCode);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void result(int code, String source, String error) {
        Log.e("OTA", "收到状态" + code);
        // Any status means the device answered, so the frame loop stops and the pending one-second
        // timeout from the last frame is removed.
        isStopSend=true;
        delayHandler.removeMessages(0);
        if (code == 0) {
            // mStatus advances once per accepted step; case 2 repeats for every block and moves on
            // only after the last block is acknowledged.
            switch (mStatus) {
                case 0:
                    sendfirmInfo();
                    mStatus++;
                    break;
                case 1:
                    sendNoResFirmInfo();//发送单个分片文件信息
                    mStatus++;
                    break;
                case 2:
                    // Progress counts the acknowledged block as done: with 40 blocks and
                    // mCurrentPostion 9 this gives 10 * 100 / 40 = 25 percent.
                    mCurrentPresent = (mCurrentPostion + 1) * 100 / mTotalPostion;
                    sendProgressInfo();
                    mCurrentPostion++;
                    if (mCurrentPostion < mTotalPostion) {
                        try {
                            Thread.sleep(20);
                        } catch (Exception ex) {

                        }
                        sendNoResFirmInfo();
                    } else {
                        // All blocks are acknowledged, so the whole image is checked next.
                        sendCheckFim();
                        mStatus++;
                    }
                    break;
                case 3:
                    sendEndCmd();
                    mStatus++;
                    break;
                case 4:
                    sendResult(0);
                    break;
            }
        }

        else {
            // Statuses 0x8f and 0x21 resend the current block. The count starts at 1, and the
            // fifth failure of the same block, finding 4, ends the update with 0x8f.
            if (code == 0x8f || code == 0x21) {
                if (failedMap.containsKey(mCurrentPostion)) {
                    int failedNum = failedMap.get(mCurrentPostion);
                    if (failedNum >= 4) {
                        mStopUpdate = true;
                        sendResult(0x8f);
                        return;
                    }
                    failedMap.put(mCurrentPostion, failedNum + 1);
                } else {
                    failedMap.put(mCurrentPostion, 1);
                }
                try {
                    Thread.sleep(20);
                } catch (Exception ex) {

                }
                sendNoResFirmInfo();
            } else if (code == 0x90) {
                Log.e("OTA", "144");
                // Status 0x90 restarts from the update request. The first two restarts go ahead;
                // the third 0x90, finding 2 under key -1, ends the update with 0x90.
                if (failedMap.containsKey(-1)) {
                    int num = failedMap.get(-1);
                    if (num == 2) {
                        mStopUpdate = true;
                        sendResult(0x90);
                        return;
                    }
                    failedMap.put(-1, ++num);
                } else {
                    failedMap.put(-1, 1);
                }
                try {
                    Thread.sleep(20);
                } catch (Exception ex) {
                }
                // Resetting position and total makes the restart go through sendfirmInfo again,
                // and mStatus returns to 0 so the next successful status takes that path.
                mCurrentPostion=0;
                mTotalPostion=0;
                executeAction(mBLE,mBleCatCha);
                mStatus=0;

            } else {
                // Any other nonzero status ends the update and is passed on unchanged as the
                // result code.
                sendResult(code);
                mStopUpdate = true;

            }

        }
    }

    /**
     * Percent goes under extra_ota_progress, on the same action that later carries the final
     * result.
     */
    public void sendProgressInfo() {
        Intent intent = new Intent();
        intent.setAction("sighoe_master_update_status_action");
        intent.putExtra("extra_ota_progress", mCurrentPresent);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Marks the update as ended so isReConnect stops asking for reconnection; 0 means success, -1
     * an unreadable file, other values the failing device status.
     */
    public void sendResult(int errorcode) {
        isEnd=true;
        Intent intent = new Intent();
        intent.setAction("sighoe_master_update_status_action");
        intent.putExtra("result",errorcode);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Step that the next successful status advances: 0 request sent, 1 file info sent, 2 blocks in
     * progress, 3 check sent, 4 end sent.
     */
    private int mStatus=0;

    // Resends the current fragment when no response arrived in time
    private Handler delayHandler = new Handler() {
        // Built without an explicit looper, so this runs on the looper of the thread that created
        // the action.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shares the per-block count with the 0x8f path in result(), but a timeout ends the
            // update once the count has reached 3, that is after three resends of the same block.
            if (failedMap.containsKey(mCurrentPostion)) {
                int failedNum = failedMap.get(mCurrentPostion);
                if (failedNum >= 3) {
                    mStopUpdate = true;

                    Log.e("test", "失败次数过多" + mCurrentPostion + "failednum==" + failedNum);
                    sendResult(0x8f);
                    return;
                }
                failedMap.put(mCurrentPostion, failedNum + 1);
                Log.e("test","失败次数"+mCurrentPostion+"-----"+failedNum+"1");
            } else {
                failedMap.put(mCurrentPostion, 1);
            }
            sendNoResFirmInfo();

        }
    };


    private void sendEndCmd() {
        byte[] tempData = new byte[16];
        // Sub-step 5 follows an accepted check; its acknowledgement makes result() report success.
        tempData[0] = 5;
        byte[] sendBuf = new byte[20];
        sendBuf[0] = BlueboothUtils.getHeaderByte(0, 15, false);
        sendBuf[1] = BlueboothUtils.getUnCodeCmdidByte(18);
        sendBuf[2] = (byte) BlueboothUtils.getFragmentid();
        sendBuf[3] = 0x00;
        System.arraycopy(tempData, 0, sendBuf, 4, tempData.length);
        Log.e("OTA", "发送跳转信息");
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(sendBuf);
        mBLE.writeCharacteristic(mBleCatCha);
        return;
    }

    private void sendCheckFim() {
        int delay=100;
        try {
            // Waits longer when the last block was resent: 100 ms plus 50 ms per recorded failure,
            // e.g. 200 ms after two failures.
            Thread.sleep(delay+(failedMap.containsKey(mCurrentPostion)?failedMap.get(mCurrentPostion):0)*50);
        } catch (Exception ex) {

        }

        byte[] tempData = new byte[16];
        // Sub-step 4 asks the device to check the whole image against the length and sum sent
        // earlier.
        tempData[0] = 4;
        byte[] sendBuf = new byte[20];
        sendBuf[0] = BlueboothUtils.getHeaderByte(0, 15, false);
        sendBuf[1] = BlueboothUtils.getUnCodeCmdidByte(18);
        sendBuf[2] = (byte) BlueboothUtils.getFragmentid();
        sendBuf[3] = 0x00;
        System.arraycopy(tempData, 0, sendBuf, 4, tempData.length);
        Log.e("OTA", "发送校验信息");
        // Clear the GATT busy flag so the write is not rejected
        try {
            Class t = mBLE.getmBluetoothGatt().getClass();
            t.getDeclaredFields();
            Field mfield = t.getDeclaredField("mDeviceBusy");
            mfield.setAccessible(true);
            mfield.set(mBLE.getmBluetoothGatt(), false);
        } catch (Exception e) {
        }
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(sendBuf);
        mBLE.writeCharacteristic(mBleCatCha);
        return;
    }

    /**
     * Builds the same block header as sendNoResFirmInfo, but as a single acknowledged write
     * without the data frames.
     */
    private void sendFirmInfo() {
        tempdata = new byte[1024];
        System.arraycopy(masterData, mCurrentPostion * 1024, tempdata, 0, 1024);

        byte[] tempData = new byte[16];

        tempData[0] = (byte) mCurrentPostion;


        int Checksum = 0;
        for (int i = 0; i < tempdata.length; i++) {
            Checksum += (int) tempdata[i] & 0xFF;
        }

        byte[] ss = StringUtils.int2byte(Checksum);
        tempData[5] = ss[3];
        tempData[6] = ss[2];
        tempData[7] = ss[1];
        tempData[8] = ss[0];

        byte[] sendBuf = new byte[20];
        sendBuf[0] = BlueboothUtils.getHeaderByte(0, 15, false);
        sendBuf[1] = BlueboothUtils.getUnCodeCmdidByte(19);
        sendBuf[2] = (byte) BlueboothUtils.getFragmentid();
        sendBuf[3] = (byte) 0x80;
        System.arraycopy(tempData, 0, sendBuf, 4, tempData.length);
        Log.e("OTA", "分片文件信息" + StringUtils.bytesToHexString(sendBuf));
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(sendBuf);
        mBLE.writeCharacteristic(mBleCatCha);
        return;
    }


    /**
     * Sends block mCurrentPostion as a header frame with flag 0x80, carrying the block index and
     * byte sum, then 64 frames of 16 bytes; masterData must already be filled by sendfirmInfo.
     */
    private void sendNoResFirmInfo() {
        isStopSend=false;
        tempdata = new byte[1024];
        System.arraycopy(masterData, mCurrentPostion * 1024, tempdata, 0, 1024);

        byte[] tempData = new byte[16];

        // The cast keeps only the low 8 bits of the block index.
        tempData[0] = (byte) mCurrentPostion;


        // Unsigned byte sum of the block; at most 1024 * 255 = 261120, well inside int range.
        int Checksum = 0;
        for (int i = 0; i < tempdata.length; i++) {
            Checksum += (int) tempdata[i] & 0xFF;
        }

        byte[] ss = StringUtils.int2byte(Checksum);
        // The four bytes of the sum go to payload bytes 5 to 8 in the reverse of the order
        // StringUtils.int2byte returns them.
        tempData[5] = ss[3];
        tempData[6] = ss[2];
        tempData[7] = ss[1];
        tempData[8] = ss[0];

        byte[] sendBuf = new byte[20];
        sendBuf[0] = BlueboothUtils.getHeaderByte(0, 15, false);
        sendBuf[1] = BlueboothUtils.getUnCodeCmdidByte(19);
        sendBuf[2] = (byte) BlueboothUtils.getFragmentid();
        sendBuf[3] = (byte) 0x80;
        System.arraycopy(tempData, 0, sendBuf, 4, tempData.length);
        Log.e("OTA", "分片文件信息" + StringUtils.bytesToHexString(sendBuf));
        // Clear the GATT busy flag so the write is not rejected
        try {
            Class t = mBLE.getmBluetoothGatt().getClass();
            t.getDeclaredFields();
            Field mfield = t.getDeclaredField("mDeviceBusy");
            mfield.setAccessible(true);
            mfield.set(mBLE.getmBluetoothGatt(), false);
        } catch (Exception e) {
        }
        // The header goes out without acknowledgement; only frame 64 below draws a reply.
        mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        mNoResponseBleCatCha.setValue(sendBuf);
        mBLE.writeCharacteristic(mNoResponseBleCatCha);

        // 64 frames of 16 bytes; only the last one waits for a response
        for (int i = 1; i < 65; i++) {
            if(isStopSend){
                return ;
            }
            try {
                // Per-frame pacing grows with the block's failure count: 10 ms with none, 30 ms
                // after two failures.
                Thread.sleep((failedMap.containsKey(mCurrentPostion)?failedMap.get(mCurrentPostion):0)*10+10);
            } catch (Exception ex) {

            }
            byte[] data = new byte[16];
            // Frame i carries block bytes (i - 1) * 16 to i * 16 - 1, so frame 64 covers bytes
            // 1008 to 1023; the index goes in byte 3 and the header is built with true instead of
            // false.
            System.arraycopy(tempdata, (i - 1) * 16, data, 0, 16);

            byte[] sendBufframe = new byte[20];
            sendBufframe[0] = BlueboothUtils.getHeaderByte(0, 15, true);
            sendBufframe[1] = BlueboothUtils.getUnCodeCmdidByte(19);
            sendBufframe[2] = (byte) BlueboothUtils.getFragmentid();
            sendBufframe[3] = (byte) i;
            System.arraycopy(data, 0, sendBufframe, 4, data.length);
            // Same busy-flag reset as above, repeated before every frame; if it throws, the write
            // still proceeds.
            try {
                Class t = mBLE.getmBluetoothGatt().getClass();
                t.getDeclaredFields();
                Field mfield = t.getDeclaredField("mDeviceBusy");
                mfield.setAccessible(true);
                mfield.set(mBLE.getmBluetoothGatt(), false);
            } catch (Exception e) {
            }
            if (i == 64) {
                mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                mBleCatCha.setValue(sendBufframe);
                mBLE.writeCharacteristic(mBleCatCha);
                // If no status arrives within one second, delayHandler resends the block; result()
                // removes this message when a status comes first.
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                mNoResponseBleCatCha.setValue(sendBufframe);
                mBLE.writeCharacteristic(mNoResponseBleCatCha);
            }

        }
        return;
    }

    /**
     * Reads the firmware file, pads it, and sends its total length and byte sum as payload byte 2
     * on command 18. It also sets mTotalPostion, which the fragment steps depend on. On any
     * exception nothing is written and the update ends with result -1.
     */
    private void sendfirmInfo() {
        try {
            byte[] rawData = FileUtils.toByteArray(filepath + File.separator + filename);

            if (rawData.length % 1024 != 0) {

                // Rounds the size up to whole blocks: 2500 bytes gives 2 * 1024 + 1024 = 3072, so
                // mTotalPostion becomes 3 and bytes 2500 to 3071 become 0xFF.
                masterData = new byte[(int) Math.floor(rawData.length / 1024) * 1024 + 1024];
            } else {
                masterData = new byte[rawData.length * 1024 / 1024];
            }
            System.arraycopy(rawData, 0, masterData, 0, rawData.length);
            int Checksum = 0;
            for (int i = 0; i < masterData.length; i++) {
                // pad the last block with 0xFF
                if (i >= rawData.length) {
                    masterData[i] = (byte) 0xFF;
                }
                // The sum includes the padding, matching what the blocks will carry.
                Checksum += (int) masterData[i] & 0xFF;
            }

            byte[] tempData = new byte[16];
            tempData[0] = 2;
            mTotalPostion = masterData.length / 1024;
            byte[] length = StringUtils.int2byte(masterData.length);

            // Payload bytes 1 to 4 hold the padded length and 5 to 8 the sum, each in the reverse
            // of StringUtils.int2byte's order.
            tempData[1] = length[3];
            tempData[2] = length[2];
            tempData[3] = length[1];
            tempData[4] = length[0];
            byte[] ss = StringUtils.int2byte(Checksum);
            tempData[5] = ss[3];
            tempData[6] = ss[2];
            tempData[7] = ss[1];
            tempData[8] = ss[0];

            byte[] sendBuf = new byte[20];
            sendBuf[0] = BlueboothUtils.getHeaderByte(0, 15, false);
            sendBuf[1] = BlueboothUtils.getUnCodeCmdidByte(18);
            sendBuf[2] = (byte) BlueboothUtils.getFragmentid();
            sendBuf[3] = 0x00;
            System.arraycopy(tempData, 0, sendBuf, 4, tempData.length);
            Log.e("OTA", "发送固件");
            mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            mBleCatCha.setValue(sendBuf);
            mBLE.writeCharacteristic(mBleCatCha);
        }catch (Exception ex){
            // A missing or unreadable firmware file ends the update as a failure.
            mStopUpdate = true;
            sendResult(-1);
        }
        return;
    }

    @Override
    public boolean isReConnect() {
        // Asks for reconnection until a final result is broadcast or setNoReconnect is called.
        return !isEnd;
    }

    @Override
    public void notifyResult(byte[] value) {

    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    @Override
    public void setNoReconnect() {
        isEnd=true;
    }
}
