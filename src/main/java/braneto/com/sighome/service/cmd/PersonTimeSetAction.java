/*
 * Syncs the lock's clock: it asks the cloud time service for a timestamp and writes it to the
 * lock, using the phone clock when the service reports an error. The write happens inside the
 * CloudTimeView callbacks, so executeAction first stores the connection and characteristic in
 * fields that writeTimeData reads. writeTimeData picks one of two formats by characteristic UUID:
 * chunked encrypted frames with command id 14 (which can carry a mute flag), or a 10-byte plain
 * header followed by an encrypted 16-byte block. The lock's answer arrives through result() or
 * notifyResult(), which broadcast the code and end reconnection.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.module.keyset.present.impl.CloudTimePresentImpl;
import braneto.com.sighome.module.keyset.view.CloudTimeView;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.service.entity.BleResponse;
import braneto.com.sighome.util.BlueboothUtils;

/**
 * 同步锁的时间
 */

public class PersonTimeSetAction implements CmdInterface {
    /**
     * When true, byte 4 of the encrypted block is set to 1; only the chunked format carries it.
     */
    private boolean ismute=false;
    /**
     * Timestamp in seconds last chosen; the cloud callbacks write it as well.
     */
    int time=0;
    /**
     * Command byte at offset 2 of the plain header.
     */
    private static final int NEW_BLE_TIME_SET=0x6c;
    public PersonTimeSetAction(String mac, boolean issetmute) {
        this.ismute=issetmute;
    }
    /**
     * False until a result arrives or setNoReconnect() runs; drives isReConnect().
     */
    private boolean isEnd=false;
    private BluetoothGattCharacteristic mBleCatCha;
    private BluetoothLeClass mBLE;

    @Override
    public void executeAction(BluetoothLeClass bleClass, BluetoothGattCharacteristic gattCharacteristic) {
        // These must be stored before the cloud request starts, because the callbacks write
        // through mBLE and mBleCatCha.
        this.mBLE=bleClass;
        this.mBleCatCha=gattCharacteristic;

        try {
            CloudTimePresentImpl cloudTimePresent = new CloudTimePresentImpl(new CloudTimeView() {
                @Override
                public void showErrorMsg(String error) {
                    // Cloud error: fall back to the phone clock in whole seconds.
                    time= (int) (System.currentTimeMillis()/1000);
                    writeTimeData(mBleCatCha,time);
                }

                @Override
                public void notifyCloudTime(CloudTimeResult cloudtime) {
                    // The cloud timestamp is parsed as a decimal string of seconds; a non-numeric
                    // value throws NumberFormatException.
                    time= Integer.valueOf(cloudtime.getTimestamp());
                    writeTimeData(mBleCatCha,time);
                }
            });

            // The request carries no fields; the answer comes back through one of the two
            // callbacks above.
            cloudTimePresent.cloudTimeAction(new CloudTimeRequest());
        }catch (Exception e){
            e.printStackTrace();
            time= (int) (System.currentTimeMillis()/1000);
        }

        // A value of 0 means no callback has run yet; the phone clock is stored instead.
        if (time==0){
            time= (int) (System.currentTimeMillis()/1000);
        }
    }

    /**
     * time1 is Unix seconds. The key is the code head plus the colon-free device address, as in
     * the open-mode command.
     */
    private void writeTimeData(BluetoothGattCharacteristic gattCharacteristic, int time1) {
        String mac=mBLE.getmBluetoothDeviceAddress().replace(":",  "").toString();
        if (gattCharacteristic.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")){
            byte[] timeBytes=StringUtils.int2byte( time1);
            Log.e("Blue","time"+time1);
            byte[] values = new byte[16];
            // The time bytes fill the start of a zero-padded 16-byte block before encryption.
            System.arraycopy(timeBytes, 0, values, 0, timeBytes.length);
            if (ismute){
                values[4]=1;
            }

            byte[] encrypted= AESHelper.encrypt(values, AppConfig.DEFAULT_CODE_HEAD+mac);
            int packetNum;
            // Ceiling of length/16, so a 16-byte ciphertext is sent as one packet and 32 bytes as
            // two.
            if ( encrypted.length % 16 == 0) {
                packetNum = encrypted.length / 16;
            } else {
                packetNum = encrypted.length / 16 + 1;
            }

            for (int i = 0; i < packetNum; i++) {
                int from, to;
                from = i * 16;
                // The last chunk takes the remainder and may be shorter than 16 bytes.
                if (i == packetNum - 1) {
                    to = encrypted.length;
                } else {
                    to = from + 16;
                }

                byte[] cutByte = Arrays.copyOfRange(encrypted, from, to);

                byte[] tempBytes = new byte[4 + cutByte.length];
                tempBytes[0] = BlueboothUtils.getHeaderByte(0, cutByte.length - 1, packetNum > 1? true: false);
                // Command id 14 marks the time setting; the open mode uses 13.
                tempBytes[1] = BlueboothUtils.getCmdidByte(14);
                tempBytes[2] = (byte)BlueboothUtils.getFragmentid();
                tempBytes[3] = (byte)i;
                System.arraycopy(cutByte, 0, tempBytes, 4, cutByte.length);

                gattCharacteristic.setValue(tempBytes);
                mBLE.writeCharacteristic(gattCharacteristic);
            }
        }else {
        // Plain header: byte 0 fragment id, byte 1 set to 1, byte 2 command, bytes 4 onward time,
        // byte 8 zero.
        byte[] values=new byte[10];
        values[0]=(byte) BlueboothUtils.getFragmentid();
        values[2]=NEW_BLE_TIME_SET;
        byte[] timeBytes=StringUtils.int2byte(time1);
        System.arraycopy(timeBytes, 0, values, 4, timeBytes.length);
        values[8]=0;
        // The same time is also encrypted in its own zero-padded 16-byte block appended after the
        // header.
        byte[] content=new byte[16];
        values[1]=(byte) 1;
        System.arraycopy(timeBytes, 0, content, 0, timeBytes.length);

       byte[] encrypted=AESHelper.encrypt(content, AppConfig.DEFAULT_CODE_HEAD+mac);
       // Header and ciphertext go out in one write; a 16-byte ciphertext gives a 26-byte value.
       byte[] tempBytes=new byte[encrypted.length+10];
       System.arraycopy(values, 0, tempBytes, 0, 10);
       System.arraycopy(encrypted, 0, tempBytes, 10, encrypted.length);
       gattCharacteristic.setValue(tempBytes);
        mBLE.writeCharacteristic(gattCharacteristic);
        }
    }

    @Override
    public void result(int resulteCode, String cmdid, String resultMessage) {
    // isEnd is set before broadcasting, so no reconnect is attempted afterwards.
    isEnd=true;
        sendSetCodeResult(resulteCode);
    }

    private void sendSetCodeResult(int result){
        Intent intent=new Intent();
        // Listeners subscribe to this action string exactly as written.
        intent.setAction("sighoe_gatelock_set_personol_settime_action");
        intent.putExtra("extra_set_codekey_status",result);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        isEnd=true;
    }

    @Override
    public void notifyResult(byte[] bytes) {
        // Broadcasts the errcode parsed from the lock's response, then stops reconnection.
        BleResponse response= BleResponse.toBleResponse(bytes);
        sendSetCodeResult(response.errcode);
        isEnd=true;
    }

    @Override
    public void setDynamicKey(byte[] bytes) {

    }
}
