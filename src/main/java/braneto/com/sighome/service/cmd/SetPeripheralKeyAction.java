/*
 * Configures or removes a paired peripheral key on a lock over BLE, and for a configure command
 * also writes the device's AES and BLE keys in follow-up steps. The static mCmdid is set by
 * callers and shared across instances. It is sent in the first packet and decides whether result
 * continues with key writes. During configuration, each successful result writes the next pending
 * key (AES, then BLE) and clears it. Once none remain, the status is broadcast with the device
 * address and firmware version. checkBlack asks a server whether the key is blacklisted before
 * configuring and reports through BlackListener.
 */
package braneto.com.sighome.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.http.model.entity.request.CheckPortkeyBlackRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.bleperipheral.present.impl.CheckPortkeyBlackPresentImpl;
import braneto.com.sighome.module.bleperipheral.view.CheckPortkeyBlackView;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.util.BlueboothUtils;

public class SetPeripheralKeyAction implements CmdInterface {

    public static final int CMD_CONFIG = 1;
    public static final int CMD_DELETE_ONE = 4;
    public static final int CMD_CLEAR_ALL = 5;
    /**
     * Static and public, so every instance sends whichever command id was last set; CMD_CONFIG (1)
     * turns on the key-writing steps in result.
     */
    public static int mCmdid;

    /**
     * Pending key; each is nulled after it is written, which moves result to the next step and
     * makes isNeedReadVersion true once both are gone.
     */
    private String mAes;
    private String mBlekey;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private String mMac;
    private String mDeviceid;
    private String mRemoteMac;
    private boolean isEnd = false;
    private String mVersion = "";

    public SetPeripheralKeyAction(String mac, String deviceid) {
        mMac = mac;
        mDeviceid = deviceid;
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic bleCatCha) {
        mBLE = ble;
        mBleCatCha = bleCatCha;
        byte[] alarmsetting = new byte[16];

        if(!TextUtils.isEmpty(mDeviceid)){
            // mDeviceid must have an entry in mBLueKeysMap, or these calls fail on a null.
            mAes = BaseApplication.mBLueKeysMap.get(mDeviceid).getKeys().getAes_key();
            mBlekey = BaseApplication.mBLueKeysMap.get(mDeviceid).getKeys().getBle_key();
        }
        //id

        int userid = Integer.valueOf(BaseApplication.getInstance().getUserId_2());
        // The user id goes into bytes 0-1 from its hex form. With 3 or 4 hex digits, the last two
        // become byte 1 and the rest byte 0: 4660 is 1234, giving 0x12 and 0x34; 300 is 12c,
        // giving 0x01 and 0x2c.
        String userid_hex = Integer.toHexString(userid);
        if(userid_hex.length()>2&&userid_hex.length()<5){
            alarmsetting[0] = (Integer.valueOf(userid_hex.substring(0, userid_hex.length()-2), 16)).byteValue();
            alarmsetting[1] = (Integer.valueOf(userid_hex.substring(userid_hex.length()-2, userid_hex.length()), 16)).byteValue();
        }else {
            // One or two hex digits fill byte 1 and leave byte 0 zero; five to seven digits keep
            // only their low eight bits in byte 1.
            alarmsetting[1] = (Integer.valueOf(userid_hex, 16)).byteValue();
        }
        //mac

        if (!TextUtils.isEmpty(mMac)) {
            // Each colon-separated hex octet of the key address goes into the bytes from 2 on; a
            // six-octet address fills bytes 2-7.
            String[] mac = mMac.split(":");
            for (int i = 0; i < mac.length; i++) {
                alarmsetting[i + 2] = (Integer.valueOf(mac[i], 16)).byteValue();
            }
        }
        // Address of the connected device without colons, kept because writeAes and writeBlekey
        // reuse it for the same encryption key.
        mRemoteMac = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        byte[] encodeSetting = AESHelper.encrypt(alarmsetting, AppConfig.DEFAULT_CODE_HEAD + mRemoteMac);
        int total;
        if (encodeSetting.length % 16 == 0)
            total = encodeSetting.length / 16;
        else
            total = encodeSetting.length / 16 + 1;

        for (int i = 0; i < total; i++) {
            byte[] msgContent;
            if (i == total - 1) {
                msgContent = Arrays.copyOfRange(encodeSetting, i * 16, encodeSetting.length);
            } else {
                msgContent = Arrays.copyOfRange(encodeSetting, i * 16, i * 16 + 16);
            }
            byte[] entity = new byte[4 + msgContent.length];//分包
            byte header = BlueboothUtils.getHeaderByte(0, msgContent.length - 1, (total > 1));
            entity[0] = header;
            // The command byte comes from the static mCmdid, so it must be set before executing.
            entity[1] = BlueboothUtils.getCmdidByte(mCmdid);
            entity[2] = (byte) BlueboothUtils.getFragmentid();
            entity[3] = (byte) i;
            System.arraycopy(msgContent, 0, entity, 4, msgContent.length);

            bleCatCha.setValue(entity);
            ble.writeCharacteristic(bleCatCha);
        }
    }


    @Override
    public void result(int status, String firmVersion, String hardVersion) {
        // Set on the first answer, so isReConnect stops asking for a reconnect even while key
        // writes are still pending.
        isEnd = true;
        mVersion = firmVersion;
        if (status == 0) {
            // Only CMD_CONFIG continues with key writes; delete and clear just broadcast.
            if (mCmdid != 1) {
                boardcastStatus(status);
                return;
            }

            // One key per answer: first AES, then on the next successful answer the BLE key, then
            // the broadcast. A failing status at any step broadcasts that status at once.
            if (!TextUtils.isEmpty(mAes)) {
                writeAes();
            } else if (!TextUtils.isEmpty(mBlekey)) {
                writeBlekey();
            } else {
                boardcastStatus(status);
            }
        } else {
            boardcastStatus(status);
        }
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void notifyResult(byte[] bytes) {

    }

    @Override
    public void setDynamicKey(byte[] bytes) {
    }

    private void writeAes() {
        Log.e("BluetoothService", "写入AES");
        // Encrypts the AES key string itself and sends it in 16-byte fragments under command id 2.
        byte[] entity = AESHelper.encrypt(mAes, AppConfig.DEFAULT_CODE_HEAD + mRemoteMac);
        int total;
        if (entity.length % 16 == 0)
            total = entity.length / 16;
        else
            total = entity.length / 16 + 1;

        for (int i = 0; i < total; i++) {
            byte[] msgContent;
            if (i == total - 1) {
                msgContent = Arrays.copyOfRange(entity, i * 16, entity.length);
            } else {
                msgContent = Arrays.copyOfRange(entity, i * 16, i * 16 + 16);
            }
            byte[] entityPackage = new byte[4 + msgContent.length];//分包
            byte header = BlueboothUtils.getHeaderByte(0, msgContent.length - 1, (total > 1));
            entityPackage[0] = header;
            entityPackage[1] = BlueboothUtils.getCmdidByte(2);
            entityPackage[2] = (byte) BlueboothUtils.getFragmentid();
            entityPackage[3] = (byte) i;
            System.arraycopy(msgContent, 0, entityPackage, 4, msgContent.length);

            mBleCatCha.setValue(entityPackage);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        // Clearing marks this step done, so the next successful result moves on to the BLE key or
        // the broadcast.
        mAes = null;
    }

    private void writeBlekey() {
        Log.e("BluetoothService", "写入BLE");
        // Same framing as writeAes, but with the BLE key under command id 3.
        byte[] entity = AESHelper.encrypt(mBlekey, AppConfig.DEFAULT_CODE_HEAD + mRemoteMac);
        int total;
        if (entity.length % 16 == 0)
            total = entity.length / 16;
        else
            total = entity.length / 16 + 1;

        for (int i = 0; i < total; i++) {
            byte[] msgContent;
            if (i == total - 1) {
                msgContent = Arrays.copyOfRange(entity, i * 16, entity.length);
            } else {
                msgContent = Arrays.copyOfRange(entity, i * 16, i * 16 + 16);
            }
            byte[] entityPackage = new byte[4 + msgContent.length];//分包
            byte header = BlueboothUtils.getHeaderByte(0, msgContent.length - 1, (total > 1));
            entityPackage[0] = header;
            entityPackage[1] = BlueboothUtils.getCmdidByte(3);
            entityPackage[2] = (byte) BlueboothUtils.getFragmentid();
            entityPackage[3] = (byte) i;
            System.arraycopy(msgContent, 0, entityPackage, 4, msgContent.length);

            mBleCatCha.setValue(entityPackage);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        mBlekey = null;
    }

    private void boardcastStatus(int status) {

        Intent intent = new Intent();
        intent.setAction("sighoe_peripheralkey_set_action");
        intent.putExtra("result", status);

        // The address is added only once executeAction has stored the link; the version falls back
        // to an empty string.
        if (mBLE != null)
            intent.putExtra("mac", mBLE.getmBluetoothGatt().getDevice().getAddress());
        intent.putExtra("version", mVersion == null ? "" : mVersion);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * True once both keys have been written or were never present.
     */
    public boolean isNeedReadVersion() {
        return mBlekey == null && mAes == null;
    }

    /**
     * 校验黑名单
     *
     * @param keyMac
     */
    public void checkBlack(String keyMac, final BlackListener listener) {
       // Only a configure command checks the server; any other command reports not blacklisted
       // straight away.
       if(mCmdid == CMD_CONFIG){
           CheckPortkeyBlackRequest request = new CheckPortkeyBlackRequest();
           request.setKey_mac(keyMac);
           request.setUserid(BaseApplication.getInstance().getUserId_2());
           CheckPortkeyBlackPresentImpl checkPortkeyBlackPresent = new CheckPortkeyBlackPresentImpl(new CheckPortkeyBlackView() {
               @Override
               public void showErrorMsg(String error) {
                   // A request error is treated as blacklisted and broadcast with status -999.
                   listener.isBlack(true);
                   boardcastStatus(-999);
               }

               @Override
               public void notifyCheckPortkeyBlack(SimpleResult response) {
                   // Errcode "0" means the key is allowed; any other code is treated as
                   // blacklisted and broadcast with status 999.
                   if (response.getErrcode().equals("0")) {
                       listener.isBlack(false);
                       Log.e("test","正常");
                   } else {
                       listener.isBlack(true);
                       boardcastStatus(999);
                       Log.e("test","异常");
                   }
               }
           });
           checkPortkeyBlackPresent.checkPortkeyBlackAction(request);
       }else{
           listener.isBlack(false);
           Log.e("test","正常");
       }
    }

    /**
     * 校验黑名单
     */
    public interface BlackListener {
        /**
         * Receives true when the key must not be configured and false when it may.
         */
        void isBlack(boolean result);
    }


    @Override
    public boolean isReConnect() {
        // Negation of isEnd, so a reconnect is requested only until the first answer or
        // setNoReconnect.
        return !isEnd;
    }
}
