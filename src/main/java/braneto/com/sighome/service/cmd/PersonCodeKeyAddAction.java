/*
 * Adds or deletes a personal code key on a lock over Bluetooth and broadcasts the outcome. On the
 * characteristic with UUID ending 9901, executeAction encrypts a 16-byte body with
 * AppConfig.DEFAULT_CODE_HEAD plus the colon-free MAC and sends it in 4-byte-prefixed packets. On
 * other characteristics it writes a 10-byte header with a 32-byte add body or a 16-byte delete
 * body. The operation comes from the static mOpCode, which this class never assigns. A zero result
 * to an add triggers one extra write of the start and end times before the final result is
 * broadcast, while notifyResult broadcasts at once.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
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

/**
 * 设置个人代码钥匙
 */
public class PersonCodeKeyAddAction implements CmdInterface {

    //操作类型
    public static final int CODE_TYPE_ADMIN = 1;                //代码型管理员
    public static final int CODE_TYPE_ADMIN_INCASE = 2;         //胁迫码管理员
    public static final int CODE_TYPE_NORMAL = 3;               //普通型用户
    public static final int CODE_TYPE_NORMAL_INCASE = 4;        //胁迫码用户
    public static final int CODE_TYPE_ONCE = 5;            //一次性密码
    public static final int CODE_TYPE_TEMP = 6;            //限时密码


    /**
     * The header path maps CODE_TYPE_* values 1 to 4 onto these values, e.g. CODE_TYPE_NORMAL 3
     * becomes 0x00; types 5 and 6 pass through unchanged.
     */
    public static final int NEW_BLE_CODEKEY_SET = 0x69;
    public final static int NEW_BLE_CODE_TYPE_ADMIN = 0x01;        //管理员
    public final static int NEW_BLE_CODE_TYPE_NORMAL = 0x00;       //普通用户
    public final static int NEW_BLE_CODE_TYPE_ADMIN_INCASE = 0x03; //胁迫管理员
    public final static int NEW_BLE_CODE_TYPE_NORMAL_INCASE = 0x02;//胁迫普通用户

    /**
     * Sub-operation at header byte 3; only ADD and DELETE are written in this class.
     */
    public static final int NEW_BLE_OP_ADD = 0x01;            //添加钥匙
    public static final int NEW_BLE_OP_DELETE = 0x02;         //删除钥匙
    public static final int NEW_BLE_OP_MODIFY = 0x03;         //修改
    public static final int NEW_BLE_OP_MODIFY_DURTIME = 0x04;         //修改有效期

    /**
     * Expected values of mOpCode; the packet path writes mOpCode itself as body byte 0, and
     * writeLimitTime writes 0x21 there.
     */
    public static final int OP_ADD = 0x1F;                //添加钥匙
    public static final int OP_DELETE = 0x20;             //删除钥匙

    /**
     * Static, so one value is shared by every instance and must be set before executeAction.
     */
    public static int mOpCode;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;

    private String mCodekey;    //6位数代码钥匙
    private String mDeviceid;   //设备id
    /**
     * Copied as 4 bytes, so it must hold at least 4.
     */
    private byte[] mIndex;      //索引
    private int mCodeType;      //代码类型
    private String mUserid;      //用户id
    private int mStartTime;     //开始时间
    private int mEndTime;       //结束时间
    /**
     * Allows a single time write after an add; isReConnect resets it.
     */
    private boolean isSendTime = false; //是否发送时间
    private boolean isEnd = false;

    private byte[] mdynamicKey;

    public PersonCodeKeyAddAction(String codekey, byte[] index, String deviceid, int codetype, String userid, int startTime, int endTime) {
        this.mCodekey = codekey;
        this.mDeviceid = deviceid;
        this.mIndex = index;
        this.mCodeType = codetype;
        this.mUserid = userid;
        this.mStartTime = startTime;
        this.mEndTime = endTime;

    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic bleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = bleCatCha;
        String mac = mBLE.getmBluetoothDeviceAddress();
        // The colon-free MAC appended to DEFAULT_CODE_HEAD is the key string for every encryption
        // in this class.
        String macStr = mac.replace(":", "");
        macStr = macStr.toString();
        if(bleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            //数据
            byte[] bData = new byte[16];
            bData[0] = (byte) mOpCode;
            //填补userId至8位
            int length = 8 - mUserid.length();
            for (int i = 0; i < length; i++) {
                mUserid = "0" + mUserid;
            }
            byte[] id = StringUtils.int2byte(Integer.valueOf(mUserid));
            //拼接字节流
            System.arraycopy(id, 0, bData, 1, 4);
            System.arraycopy(mIndex, 0, bData, 5, 4);
            bData[9] = (byte) mCodeType;
            if (TextUtils.isEmpty(mCodekey)) {
                byte[] key = new byte[6];
                System.arraycopy(key, 0, bData, 10, key.length);
            } else {
                byte[] key = mCodekey.getBytes();
                System.arraycopy(key, 0, bData, 10, 6);
            }
            byte[] all = AESHelper.encrypt(bData,  AppConfig.DEFAULT_CODE_HEAD + macStr);

            // Same 16-byte chunking as the open path, e.g. a 16-byte cipher gives one packet.
            int packetNum = all.length % 16 == 0 ? all.length / 16 : (all.length / 16) + 1 + 0;
            for (int i = 0; i < packetNum; i++) {
                byte[] item;
                if (i == packetNum - 1) {
                    item = Arrays.copyOfRange(all, i * 16, all.length);
                } else {
                    item = Arrays.copyOfRange(all, i * 16, (i + 1) * 16);
                }

                byte[] data = new byte[item.length + 4];//拼接字节流
                int fragment = BlueboothUtils.getFragmentid();
                data[0] = BlueboothUtils.getHeaderByte(0, item.length - 1, packetNum > 1);
                data[1] = BlueboothUtils.getCmdidByte(4);
                data[2] = (byte) fragment;
                data[3] = (byte) i;
                System.arraycopy(item, 0, data, 4, item.length);
                bleCatCha.setValue(data);
                mBLE.writeCharacteristic(bleCatCha);
            }
        }else {

            int codeType = mCodeType;
            if (mCodeType == CODE_TYPE_ADMIN){
                codeType = NEW_BLE_CODE_TYPE_ADMIN;
            }else if (mCodeType == CODE_TYPE_ADMIN_INCASE){
                codeType = NEW_BLE_CODE_TYPE_ADMIN_INCASE;
            }else if (mCodeType == CODE_TYPE_NORMAL){
                codeType = NEW_BLE_CODE_TYPE_NORMAL;
            }else if (mCodeType == CODE_TYPE_NORMAL_INCASE){
                codeType = NEW_BLE_CODE_TYPE_NORMAL_INCASE;
            }
            //头字节
            int fragmentid = BlueboothUtils.getFragmentid();
            byte[] head = new byte[10];
            head[0] = (byte) fragmentid;
            head[2] = (byte) NEW_BLE_CODEKEY_SET;
            byte[] time = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(time, 0, head, 4, time.length);
            head[8] = (byte) (0);
            //数据
            byte[] bData = new byte[16];
            // Add: header byte 1 is 2 for two data blocks; body bytes 0-3 user id, 4-7 index, 8
            // mapped type, 17-22 the code.
            if (mOpCode == OP_ADD){
                bData = new byte[32];
                //拼接字节流
                head[1] = (byte) (2);  //添加钥匙需要拼接两个数据包
                head[3] = (byte)NEW_BLE_OP_ADD;
                byte[] id = StringUtils.int2byte(Integer.valueOf(mUserid));
                //拼接字节流
                System.arraycopy(id, 0, bData, 0, 4);
                System.arraycopy(mIndex, 0, bData, 4, 4);
                bData[8] = (byte) codeType;
                if (TextUtils.isEmpty(mCodekey)) {
                    byte[] key = new byte[6];
                    System.arraycopy(key, 0, bData, 17, key.length);
                } else {
                    byte[] key = mCodekey.getBytes();
                    System.arraycopy(key, 0, bData, 17, 6);
                }
                bData = AESHelper.encrypt(bData,AppConfig.DEFAULT_CODE_HEAD+macStr);
            }else if (mOpCode == OP_DELETE){
                // Delete carries only user id and index in one 16-byte block.
                bData = new byte[16];
                head[1] = (byte) (1);
                head[3] = (byte)NEW_BLE_OP_DELETE;
                byte[] id = StringUtils.int2byte(Integer.valueOf(mUserid));
                //拼接字节流
                System.arraycopy(id, 0, bData, 0, 4);
                System.arraycopy(mIndex, 0, bData, 4, 4);
                bData = AESHelper.encrypt(bData, AppConfig.DEFAULT_CODE_HEAD+macStr);
            }

            // If mOpCode is neither value, the zero 16-byte body is sent unencrypted after the
            // header.
            byte[] data = new byte[head.length + bData.length];
            System.arraycopy(head, 0, data, 0, head.length);
            System.arraycopy(bData, 0, data, head.length, bData.length);

            bleCatCha.setValue(data);
            mBLE.writeCharacteristic(bleCatCha);   //写特征

        }
    }

    @Override
    public void setDynamicKey(byte[] aesKey) {
    }

    @Override
    public void result(int result, String version, String electricity) {
        // A zero result to an add sends the time window once; the next result, or any nonzero one,
        // is broadcast.
        if (result == 0 && !isSendTime && mOpCode == OP_ADD) {
            //设置限时开门,发送开门时间戳和结束时间戳
            writeLimitTime();
            Log.e("blue", "发送时间" + isSendTime);
        } else {
            sendSetCodeResult(result);
        }
    }


    /**
     * 设置时效
     */
    private void writeLimitTime() {
        // Body: byte 0 0x21, start time from byte 1, end time from byte 5, rest zero; it is
        // encrypted with the MAC-derived key and framed like executeAction's packets on the saved
        // characteristic.
        byte[] bData = new byte[16];
        bData[0] = 0x21;
        byte[] startTime = StringUtils.int2byte(mStartTime);
        byte[] endTime = StringUtils.int2byte(mEndTime);
        System.arraycopy(startTime, 0, bData, 1, 4);
        System.arraycopy(endTime, 0, bData, 5, 4);
        BluetoothGatt gatt = mBLE.getmBluetoothGatt();
        BluetoothDevice device = gatt.getDevice();
        String address = device.getAddress();

        String macStr = address.replace(":", "");
        macStr = macStr.toString();
        bData = AESHelper.encrypt(bData, AppConfig.DEFAULT_CODE_HEAD + macStr );
        int packetNum = bData.length % 16 == 0 ? bData.length / 16 : (bData.length / 16) + 1 + 0;
        for (int i = 0; i < packetNum; i++) {
            byte[] item;
            if (i == packetNum - 1) {
                item = Arrays.copyOfRange(bData, i * 16, bData.length);
            } else {
                item = Arrays.copyOfRange(bData, i * 16, (i + 1) * 16);
            }

            byte[] data = new byte[item.length + 4];//拼接字节流
            int fragment = BlueboothUtils.getFragmentid();
            data[ 0] = BlueboothUtils.getHeaderByte(0, item.length - 1, packetNum > 1);
            data[ 1] = BlueboothUtils.getCmdidByte(4);
            data[ 2] = (byte) fragment;
            data[3] = (byte) i;
            System.arraycopy(item, 0, data, 4, item.length);
            mBleCatCha.setValue(data);
            mBLE.writeCharacteristic(mBleCatCha);
            // Set after the first write, so the next zero result is broadcast instead of repeating
            // the times.
            isSendTime = true;
        }
    }

    /**
     * 发送设置结果
     */
    private void sendSetCodeResult(int result) {
        // Ends the action before broadcasting, so isReConnect then returns false.
        isEnd = true;
        Intent intent = new Intent();
        intent.setAction("sighoe_gatelock_set_personol_code_action");
        intent.putExtra("extra_set_codekey_status", result);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        // Asking clears isSendTime, so a retried add resends its time window.
        isSendTime = false;
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void notifyResult(byte[] data) {
        // A header-path reply finishes the action with the lock's error code.
        isEnd = true;
        BleResponse response = BleResponse.toBleResponse(data);
        sendSetCodeResult(response.errcode);
    }
}
