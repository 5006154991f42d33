/*
 * Sends the phone's current time, in whole seconds, to the lock and passes the lock's answer to a
 * caller's OnSetTimeListener. setTime registers a reply handler under key 1006 and the caller's
 * listener under key 1005 in the shared static map. It writes four time bytes and four token bytes
 * into the shared commandSetTime array, encrypts the array's hex form with the given key and
 * writes it. The handler decrypts a reply with AppConstant.bleKey and maps its prefix to onSuccess
 * or onFail. AppConstant.lockToken must already be filled by TokenManager.getToken, or building
 * the command throws.
 */
package com.bririvio.ble.lock.device;

import android.util.Log;

import com.bririvio.ble.lock.ble.AppConstant;
import com.bririvio.ble.lock.service.BluetoothLeService;
import com.bririvio.ble.lock.utils.AESUtil;
import com.bririvio.ble.lock.utils.ByteUtil;
import com.bririvio.ble.lock.utils.MyTools;

import java.util.HashMap;

public class TimeManager {
    private static TimeManager timeManager;
    String TAG = TimeManager.class.getName();
    private static BluetoothLeService mBluetoothLeService;

    /**
     * Key 1005 holds the caller's listener and key 1006 holds the reply handler. A later setTime
     * call replaces both, so an earlier caller gets no reply callback.
     */
    public static HashMap<Object, Object> listenerHashMap = new HashMap<>();

    /**
     * Creates the single instance on first use. Every call reloads mBluetoothLeService, so the
     * stored reference follows whatever BluetoothLeService.getInstance() returns at that moment.
     */
    public static TimeManager getInstance() {
        if (timeManager == null) {
            timeManager = new TimeManager();
        }
        mBluetoothLeService = BluetoothLeService.getInstance();
        return timeManager;
    }

    /**
     * 校准时间
     * @param key 密钥
     * @param onSetTimeListener 校准时间监听
     */
    public void setTime(String key, OnSetTimeListener onSetTimeListener) {
        // 校准时间结果监听
        parseSetTimeDataListener();
        // 添加校准时间监听
        listenerHashMap.put(1005, onSetTimeListener);

        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_SET_SYSTEM_TIME";

        try {
            // 校准时间命令
            byte[] longToTime = MyTools.intToByte4(System.currentTimeMillis() / 1000);
            // The log line reads the clock again, so the logged second can be one later than the
            // value actually sent.
            Log.d(TAG, "tonyon: 当前时间戳：" + System.currentTimeMillis() / 1000);
            Log.d(TAG, "tonyon: 当前时间：" + ByteUtil.bytesToHexString(longToTime));

            AppConstant.commandSetTime[4] = longToTime[0];
            AppConstant.commandSetTime[5] = longToTime[1];
            AppConstant.commandSetTime[6] = longToTime[2];
            AppConstant.commandSetTime[7] = longToTime[3];

            // Token bytes 3 to 6 go after the time, into command bytes 8 to 11. A null token, or
            // one shorter than 7 bytes, throws and is reported through onFail.
            AppConstant.commandSetTime[8] = AppConstant.lockToken[3];
            AppConstant.commandSetTime[9] = AppConstant.lockToken[4];
            AppConstant.commandSetTime[10] = AppConstant.lockToken[5];
            AppConstant.commandSetTime[11] = AppConstant.lockToken[6];

            // This is the static array itself, so the time and token written into it stay there
            // until the next call overwrites them.
            byte[] time = AppConstant.commandSetTime;

            // 密钥加密
            byte[] valueb = AESUtil.Encrypt(ByteUtil.bytesToHexString(time), key);

            // A failed write does not call onSetTimeListener; a caught exception calls onFail.
            Log.d(TAG, "tonyon: 校准时间, 命令长度:" + time.length);
            Log.d(TAG, "tonyon: 校准时间, 加密后长度:" + valueb.length);

            // 发送校准时间命令
            if (mBluetoothLeService.write(valueb)) {
                Log.d(TAG, "tonyon: 写校准时间成功");
            } else {
                Log.d(TAG, "tonyon: 写校准时间失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "tonyon: " + e.getMessage());
            if (onSetTimeListener != null) {
                onSetTimeListener.onFail("校准时间失败");
            }
        }
    }

    /**
     * 校准时间 结果监听
     */
    private void parseSetTimeDataListener() {
        parseSetTimeData(new OnSetTimeResultListener() {
            @Override
            public void onResult(String s) {
                // Decrypts with AppConstant.bleKey, not the key passed to setTime. An exception is
                // printed and ends in onFail.
                try {
                    // 密钥解密
                    String decrypt = AESUtil.Decrypt(s, AppConstant.bleKey);
                    Log.d(TAG, "tonyon: time 返回已解密");

                    OnSetTimeListener onSetTimeListener = (OnSetTimeListener) listenerHashMap.get(1005);
                    // 命令解析
                    // 校准时间成功
                    if (decrypt.startsWith("09040100")) {
                        Log.d(TAG, "tonyon: 校准时间成功");
                        if (onSetTimeListener != null) {
                            onSetTimeListener.onSuccess("校准时间成功");
                        }
                        // 校准时间失败
                    } else if (decrypt.startsWith("09040101")) {
                        Log.d(TAG, "tonyon: 校准时间失败");
                        if (onSetTimeListener != null) {
                            onSetTimeListener.onFail("校准时间失败");
                        }
                        // Token 无效
                    } else if (decrypt.startsWith("01030101")) {
                        if (onSetTimeListener != null) {
                            onSetTimeListener.onFail("校准时间失败");
                        }
                        // 其他，校准时间失败
                    } else {
                        Log.d(TAG, "tonyon: 校准时间失败");
                        if (onSetTimeListener != null) {
                            onSetTimeListener.onFail("校准时间失败");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // If onSuccess itself throws, this catch also calls onFail on the same
                    // listener.
                    OnSetTimeListener onSetTimeListener = (OnSetTimeListener) listenerHashMap.get(1005);
                    if (onSetTimeListener != null) {
                        onSetTimeListener.onFail("校准时间失败");
                    }
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * 校准时间 结果数据
     */
    private void parseSetTimeData(OnSetTimeResultListener onSetTimeResultListener) {
        // Only stores the handler under key 1006. It does nothing until code reading that key
        // calls onResult.
        listenerHashMap.put(1006, onSetTimeResultListener);
    }


    /**
     * 校准时间 事件监听
     */
    public interface OnSetTimeListener {
        void onSuccess(String msg);

        void onFail(String msg);
    }

    /**
     * 校准时间 结果监听
     */
    public interface OnSetTimeResultListener {
        void onResult(String msg);

        void onFail(String msg);
    }
}
