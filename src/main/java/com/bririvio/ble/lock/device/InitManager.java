/*
 * Sends an encrypted restore-factory command to the lock and passes the lock's answer to a
 * caller's OnInitListener. initDevice registers a reply handler under key 1008 and the caller's
 * listener under key 1007 in the shared static map. It then copies four token bytes into the
 * shared command array, encrypts the command's hex form with the given key and writes it. When
 * that handler is fetched from the map and called with a reply, it decrypts the reply with
 * AppConstant.bleKey and picks a callback by the reply's prefix. AppConstant.lockToken must be
 * filled first, as TokenManager.getToken does on a valid token reply.
 */
package com.bririvio.ble.lock.device;

import android.util.Log;

import com.bririvio.ble.lock.ble.AppConstant;
import com.bririvio.ble.lock.service.BluetoothLeService;
import com.bririvio.ble.lock.utils.AESUtil;
import com.bririvio.ble.lock.utils.ByteUtil;

import java.util.HashMap;

public class InitManager {
    private static InitManager initManager;
    String TAG = InitManager.class.getName();
    private static BluetoothLeService mBluetoothLeService;
    /**
     * Key 1007 holds the caller's OnInitListener and key 1008 holds the reply handler. Each
     * initDevice call replaces both entries, so only the latest caller's listener can hear a
     * reply.
     */
    public static HashMap<Object, Object> listenerHashMap = new HashMap<>();

    /**
     * Creates the single instance on first use. Every call reloads mBluetoothLeService from
     * BluetoothLeService.getInstance(), so writes go to whichever service instance is current at
     * that time.
     */
    public static InitManager getInstance() {
        if (initManager == null) {
            initManager = new InitManager();
        }
        mBluetoothLeService = BluetoothLeService.getInstance();
        return initManager;
    }

    /**
     * 恢复出厂设置
     */
    public void initDevice(String key, OnInitListener onInitListener) {
        // 恢复出厂数据监听
        parseInitDataListener();
        // 添加初始化监听
        listenerHashMap.put(1007, onInitListener);

        // This is a global marker shared with the other managers, so whichever command was started
        // last overwrites it.
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_RESTORE_FACTORY_SETTING";

        try {
            // Writes token bytes 3 to 6 into bytes 3 to 6 of the static command array itself, not
            // a copy. A null token, or one shorter than 7 bytes, throws here and is reported as
            // onFail.
            AppConstant.commandRestoreFactory[3] = AppConstant.lockToken[3];
            AppConstant.commandRestoreFactory[4] = AppConstant.lockToken[4];
            AppConstant.commandRestoreFactory[5] = AppConstant.lockToken[5];
            AppConstant.commandRestoreFactory[6] = AppConstant.lockToken[6];

            byte[] bytes = AppConstant.commandRestoreFactory;

            // The command is encrypted as a hex string, so an n-byte command goes in as 2n
            // characters. An exception from Encrypt lands in the catch below.
            byte[] valueb = AESUtil.Encrypt(ByteUtil.bytesToHexString(bytes), key);

            Log.d(TAG, "iot1: 恢复出厂设置, 命令长度:" + bytes.length);
            Log.d(TAG, "iot2: 恢复出厂设置, 加密后长度:" + valueb.length);

            // A failed write is only logged, and onInitListener gets no callback.
            if (mBluetoothLeService.write(valueb)) {
                Log.d(TAG, "iot: 写 恢复出厂设置 成功");
            } else {
                Log.d(TAG, "iot: 写 恢复出厂设置 失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "iot: initLock: " + e.getMessage());
            if (onInitListener != null) {
                onInitListener.onFail("初始化失败");
            }
        }

    }

    /**
     * 初始化结果监听
     */
    private void parseInitDataListener() {
        // The handler decrypts with AppConstant.bleKey, which TokenManager.getToken sets, not with
        // the key passed to initDevice.
        parseInitData(new OnInitResultListener() {
            @Override
            public void onResult(String s) {
                try {
                    String decrypt = AESUtil.Decrypt(s, AppConstant.bleKey);
                    Log.d(TAG, "iot: 初始化返回已解密");

                    // A reply matching none of the three prefixes leads to no callback.
                    OnInitListener onInitListener = (OnInitListener) listenerHashMap.get(1007);
                    // 恢复出厂设置 成功
                    if (decrypt.startsWith("0d020100")) {
                        Log.e(TAG, "iot: 恢复出厂设置成功");
                        if (onInitListener != null) {
                            onInitListener.onSuccess("初始化成功");
                        }
                        // 恢复出厂设置 失败
                    } else if (decrypt.startsWith("0d020101")) {
                        Log.e(TAG, "iot: 恢复出厂设置失败");
                        if (onInitListener != null) {
                            onInitListener.onFail("初始化失败");
                        }
                        // token 无效
                    } else if (decrypt.startsWith("01030101")) {
                        Log.d(TAG, "iot: 获取token无效，重新获取");
                        if (onInitListener != null) {
                            onInitListener.onFail("初始化失败");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The listener is looked up again here because the one fetched inside the try
                    // block is out of scope. If onSuccess itself throws, onFail is called after
                    // it.
                    OnInitListener failListener = (OnInitListener) listenerHashMap.get(1007);
                    if (failListener != null) {
                        failListener.onFail("初始化失败");
                    }
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * 初始化结果数据
     */
    private void parseInitData(OnInitResultListener onInitResultListener) {
        // Only stores the handler under key 1008. It does nothing until code reading that key
        // calls onResult.
        listenerHashMap.put(1008, onInitResultListener);
    }


    /**
     * 初始化 事件监听
     */
    public interface OnInitListener {
        void onSuccess(String msg);

        void onFail(String msg);
    }

    /**
     * 初始化 结果监听
     */
    public interface OnInitResultListener {
        void onResult(String msg);

        void onFail(String msg);
    }
}
