/*
 * Drives one Bluetooth door-open exchange with a lock and reports the outcome. Given the
 * characteristic with UUID ending 9901, it writes the stored key as 4-byte-prefixed 16-byte
 * chunks, encrypted with the session key if one is set. Given any other characteristic, it first
 * requests a session key with a 10-byte frame, decrypts the reply in notifyResult with the
 * per-device AES key, and then sends the open frame. Results arrive through result or
 * notifyResult, which set isEnd, upload an open record and broadcast the outcome. On success they
 * also play a sound, vibrate, may request location, and create a ReadOpenRecordAction that later
 * calls are forwarded to.
 */
package braneto.com.sighome.service.cmd;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.manager.AppLocationManager;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.gateban.present.OpenDoorPresenter;
import braneto.com.sighome.module.gateban.present.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.service.AESHelper;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.service.entity.OpenResponse;
import braneto.com.sighome.util.BlueboothUtils;
import braneto.com.sighome.util.VibratorUtil;

/**
 * 开门
 */
public class OpenAction implements CmdInterface {
    /**
     * Command ids written at byte 2 of the 10-byte header; notifyResult compares the reply cmdid
     * with NEW_BLE_GET_AES to tell the key reply from the open reply.
     */
    private static  final int NEW_BLE_OPEN_CMD = 0x67;
    private static  final int NEW_BLE_GET_AES = 0x77;
    private String mMac;
    private String mBluekey;
    private String mName;
    private String mDeviceid;   //设备id
    /**
     * Session key decrypted with the device AES key from BaseApplication.mBLueKeysMap; while it is
     * null or empty the key bytes are sent unencrypted.
     */
    private byte[] mdynamicKey;
    private String mBlekeyid;
    private String deviceVersion;
    private String deviceElec;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    /**
     * Filled in executeAction from service 00005a2d; whether it is null sets the flag passed to
     * getCmdidByte and decides how the record step starts after a successful open.
     */
    BluetoothGattCharacteristic mRecordBleCatCha;
    BluetoothGattService mBleGatservice;
    /**
     * Captured once at construction; checkpermission hands this activity to AppLocationManager
     * even if another activity is current by then.
     */
    private Context context = AppManager.getAppManager().currentActivity();
    /**
     * Becomes true once a result is handled or setNoReconnect is called; isReConnect returns its
     * negation, and disconnectedAction reports failure only while it is false.
     */
    private boolean isEnd = false;
    /**
     * Created only after a successful open; once set, setDynamicKey, executeAction and result
     * forward to it instead of handling the open.
     */
    private ReadOpenRecordAction mAction;   //读取开门记录操作
    String  errmsg = "";

    public static int count = 0;


    public OpenAction(String mac, String bleKey, String name, String deviceId, String blekeyid) {
        this.mMac = mac;
        this.mBluekey = bleKey;
        this.mName = name;
        this.mDeviceid = deviceId;
        this.mBlekeyid = blekeyid;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
        if (mAction != null){
            mAction.setDynamicKey(dynamicKey);
        }else {
            this.mdynamicKey = AESHelper.decrypt(dynamicKey, BaseApplication.mBLueKeysMap.get(mDeviceid).getKeys().getAes_key());
        }
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic bleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = bleCatCha;
        // Characteristic 9901 takes the chunked path and returns; every other characteristic goes
        // to requestAESData.
        if(bleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")){
            if (mAction != null){
                mAction.executeAction(mBLE,bleCatCha);
                return;
            }
            Log.e("openkey", "send key");
            byte[] all = mBluekey.getBytes();
            if (mdynamicKey != null && mdynamicKey.length > 0){
                all = AESHelper.encrypt(all,mdynamicKey);
            }

            // Ceiling division into 16-byte chunks, e.g. 20 bytes give 2 packets (bytes 0-15 and
            // 16-19), while 32 bytes give exactly 2.
            int packetNum = all.length%16 == 0? all.length/16:(all.length/16)+1+0;
            for (int i = 0;i < packetNum ;i++ ){
                byte [] item;
               if (i ==  packetNum -1){
                   item = Arrays.copyOfRange(all,i*16,all.length);
               }else {
                   item = Arrays.copyOfRange(all,i*16,(i+1)*16);
               }

                // Packet layout: a header byte built from chunk length minus one and a
                // multi-packet flag, a command byte, a fragment id fetched per packet, the packet
                // index i, then the chunk.
                byte[] data = new byte[item.length + 4];//拼接字节流
                // Looked up on every pass, so the last lookup decides mRecordBleCatCha for the
                // record step in result.
                mBleGatservice = mBLE.getmBluetoothGatt().getService(UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
                mRecordBleCatCha = mBleGatservice == null ? null : mBleGatservice.getCharacteristic(UUID.fromString("d44bc439-abfd-45a2-b575-925416129905"));
               int fragment = BlueboothUtils.getFragmentid();
                data[0] = BlueboothUtils.getHeaderByte(0,item.length-1,packetNum>1);
                data[1] = BlueboothUtils.getCmdidByte(3, mRecordBleCatCha != null);
                data[2] = (byte) fragment;
                data[3] = (byte) i;
                System.arraycopy(item,0,data,4,item.length);
                bleCatCha.setValue(data);
                mBLE.writeCharacteristic(bleCatCha);
            }
            return;
        }



        requestAESData();
    }

    /*
 * 请求AES数据
 * */
    private void requestAESData() {
        int fragmentid = BlueboothUtils.getFragmentid();
        byte[] head = new byte[10];
        head[0] = (byte) fragmentid;
        head[2] = (byte)NEW_BLE_GET_AES;
        byte[] time = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(time, 0, head, 4, time.length);
        head[8] = (byte) (1);

        //拼接字节流
        byte[] data = new byte[10];
        System.arraycopy(head, 0, data, 0, 10);
        mBleCatCha.setValue(data);
        mBLE.writeCharacteristic(mBleCatCha);   //写特征
        StringUtils.bytesToHexString(data);

    }


    /**
     * 开门
     */
    private void openDoorRequest() {
        //头字节
        int fragmentid = BlueboothUtils.getFragmentid();
        // Same header layout as requestAESData, but with NEW_BLE_OPEN_CMD, byte 8 zero and byte 1
        // set to 2, followed by a 32-byte body.
        byte[] head = new byte[10];
        head[0] = (byte) fragmentid;
        head[2] = (byte) NEW_BLE_OPEN_CMD;

        byte[] time = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(time, 0, head, 4, time.length);
        head[8] = (byte) (0);

        //数据
        byte[] bData = new byte[32];
        //拼接字节流
        head[1] = (byte) (2);
        // The key text starts at body offset 0, so it must fit in 32 bytes or arraycopy throws.
        byte[] key = mBluekey.getBytes();
        System.arraycopy(key, 0, bData, 0, key.length);
        bData[16] = 0x00;
        // Encrypted only once notifyResult has stored a session key; the frame length then follows
        // AESHelper's output.
        if (mdynamicKey != null && mdynamicKey.length> 0){
            bData = AESHelper.encrypt(bData,mdynamicKey);
        }
        byte[] data = new byte[head.length + bData.length];
        System.arraycopy(head, 0, data, 0, head.length);
        System.arraycopy(bData, 0, data, head.length, bData.length);
        mBleCatCha.setValue(data);
        mBLE.writeCharacteristic(mBleCatCha);   //写特征

    }


    /**
     * 开门失败
     */
    public void disconnectedAction() {
        // mBluekey is cleared after a success, so a later disconnect reports nothing; without a
        // key, nothing is broadcast either.
        if (TextUtils.isEmpty(mBluekey)) return;
        if (!isEnd) {
            sendOpenResult(1, "开门失败", false);
        }
    }

    /**
     * Stores version and electricity first so the upload and broadcast carry them; a nonzero code
     * is mapped by StringUtils.getErrmsg and broadcast as failure, while zero is broadcast as
     * success with the current errmsg.
     */
    @Override
    public void result(int result, String version, String electricity) {
        this.deviceVersion = version;
        this.deviceElec = electricity;
        Log.e("open", "end");
        if (mAction != null){
            mAction.result(result,version,electricity);
            return;
        }
        isEnd = true;
        if (result != 0) {
            // A repeated result after success finds mBluekey null and broadcasts nothing.
            if (mBluekey != null) {
                errmsg = StringUtils.getErrmsg(result);
                sendOpenResult(result, errmsg, false);
            }
        } else {
            //传值给前面的广播
            if (mBluekey != null) {
                sendOpenResult(result, errmsg, true);
                //开门成功后的提示信息
                showSuccessNoftifycation();
                try {
                    // Today as year/month/day without padding; Calendar's 0-based month is
                    // shifted, so index 2 becomes 3.
                    String format = Calendar.getInstance().get(Calendar.YEAR) + "/" +
                            (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" +
                            Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    String string = BaseApplication.getInstance().getPreferenceConfig().getString(mMac, "");
                    // Location is requested only when the preference stored under this MAC differs
                    // from today's string; the catch keeps a failure here from stopping the rest
                    // of the success path.
                    if (!string.equals(format)) {
                        checkpermission();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBluekey = null;

                //3颗星的车库锁不需要记录
                if (BaseApplication.mAllDeviceMap.get(mMac).toNetDevice().is3XLock()) return;
                //保存记录
                if (mAction == null) {
                    mAction = new ReadOpenRecordAction(mMac, mDeviceid);
                    mAction.setIsresponse(false);
                    // Without the record characteristic, the new reader immediately gets result
                    // 255; otherwise reading the characteristic starts the record exchange, whose
                    // replies reach the reader through the forwarding above.
                    if (mRecordBleCatCha == null) {
                        mAction.result(255, "", "");
                    } else {
                        mBLE.readCharacteristic(mRecordBleCatCha);
                    }
                }
            }
        }

    }

    /**
     * 在界面线程上申请定位
     */
    private void checkpermission() {
        // Runs on the UI thread of the activity that is current at call time.
        AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLocationManager.getInstance(context, mMac, mDeviceid).requestLocation();
            }
        });
    }

    /**
     * The upload runs before the broadcast; receivers get the status flag, MAC, battery text,
     * message and numeric result.
     */
    private void sendOpenResult(int result, String msg, boolean status) {
        uploadOpenRecord(status);   //上传开门记录
        Intent intent = new Intent();
        intent.setAction("sighoe_gateban_open_status_action");
        intent.putExtra("extra_gateban_status", status);
        intent.putExtra("mac", mMac);
        intent.putExtra("elec", deviceElec);
        intent.putExtra("errmsg", msg);
        intent.putExtra("status", result);
        Log.e("BLUE", "开门结果1111111");
        BaseApplication.getInstance().sendBroadcast(intent);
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
     * 上传开门结果
     *
     * @param isSuccess
     */
    private void uploadOpenRecord(boolean isSuccess) {
        OpenDoorPresenter presenter = new OpenDoorPresenterImpl();
        UpOpenRecordRequest request = new UpOpenRecordRequest();
        request.setDeviceid(mDeviceid);
        UpOpenRecordRequest.OpenRecordBean bean = new UpOpenRecordRequest.OpenRecordBean();
        bean.setBle_key_id(mBlekeyid);
        // Open time is sent as Unix seconds in text; success is sent as "1" or "0".
        bean.setOpen_time(new Date().getTime() / 1000 + "");
        bean.setSuccess(isSuccess ? "1" : "0");
        request.setVersion(deviceVersion);
        request.setOpen_record(bean);


        // Battery is kept only when it parses into 0 to 100, e.g. "85" is kept while "120" or ""
        // becomes empty; non-numeric text throws NumberFormatException from Integer.valueOf.
        if (TextUtils.isEmpty(deviceElec) || Integer.valueOf(deviceElec) > 100 || Integer.valueOf(deviceElec) < 0){
            request.setBattery("");
        }else {
            request.setBattery(deviceElec );
        }

        presenter.upOpenRecordAction(request);
    }

    /**
     * 开门成功后的提示
     */
    private void showSuccessNoftifycation() {
        // The completion listener releases the player after playback.
        MediaPlayer mp = MediaPlayer.create(BaseApplication.getInstance(), R.raw.sound_open);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();
        Activity context = AppManager.getAppManager().currentActivity();

        //开门成功后震动
        VibratorUtil.vibrate(context, 500);
    }

    /**
     * Receives both replies: the session-key reply continues the exchange and returns before isEnd
     * is set, while any other cmdid is treated as the final open result.
     */
    @Override
    public void notifyResult(byte[] bytes) {
        OpenResponse openResponse = OpenResponse.toOpenResponse(bytes);
        Log.e("Blue", "开门搜到数据=="+openResponse.cmdid);
        if (openResponse.cmdid == NEW_BLE_GET_AES){
            byte[] all = new byte[16];
            // The first 16 bytes of customData hold the encrypted session key; the open frame is
            // sent right after decryption.
            System.arraycopy(openResponse.customData, 0, all, 0, 16);
            mdynamicKey = AESHelper.decrypt(all, BaseApplication.mBLueKeysMap.get(mDeviceid).getKeys().getAes_key());
            openDoorRequest();
            return;
        }

        isEnd=true;
        deviceVersion = openResponse.version;
        deviceElec = ""+openResponse.elec;
        Log.e("open", "end");
        int errcode = openResponse.errcode;
        if (errcode != 0) {
            // Error 75 gets its own message and the reset-lock dialog, but only while the key is
            // still held.
            if (errcode == 75){
                errmsg = "开门失败,门锁已复位";
                if (mBluekey != null) {
                    sendOpenResult(openResponse.errcode, errmsg, false);
                    AppManager.getAppManager().showResetLockDailog();
                }
            }else {
                if (mBluekey != null) {
                    errmsg = StringUtils.getErrmsg(openResponse.errcode);
                    sendOpenResult(openResponse.errcode, errmsg, false);
                }
            }
        } else {
            //开门成功后的提示信息
            showSuccessNoftifycation();
            //传值给前面的广播
            sendOpenResult(openResponse.errcode, "", true);
            //开门成功后获取gps位置
            try {
                String format = Calendar.getInstance().get(Calendar.YEAR) + "/" +
                        (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" +
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                String string = BaseApplication.getInstance().getPreferenceConfig().getString(mMac, "");
                if (!string.equals(format)) {
                    checkpermission();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike result, this success path broadcasts without checking mBluekey and skips the
            // is3XLock check before creating the record reader.
            mBluekey = null;
            if (mAction == null) {
                mAction = new ReadOpenRecordAction(mMac, mDeviceid);
                mAction.setIsresponse(false);
                if (mRecordBleCatCha == null) {
                    mAction.result(255, "", "");
                } else {
                    mBLE.readCharacteristic(mRecordBleCatCha);
                }
            }
        }
    }
}
