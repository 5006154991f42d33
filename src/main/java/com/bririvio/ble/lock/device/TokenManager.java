/*
 * Asks the lock for a session token and keeps it in AppConstant.lockToken; the other managers copy
 * bytes 3 to 6 of that token into their commands. getToken stores the given key in
 * AppConstant.bleKey, registers a reply handler under key 1002 and the caller's listener under key
 * 1001, then waits 500 ms. After the wait it writes the fixed commandToken, encrypted with that
 * key. On a token reply, the handler saves the token and enables finger notifications before
 * telling the listener. This call must come before the other managers, because they read both
 * bleKey and lockToken.
 */
package com.bririvio.ble.lock.device;

import android.util.Log;

import com.bririvio.ble.lock.ble.AppConstant;
import com.bririvio.ble.lock.service.BluetoothLeService;
import com.bririvio.ble.lock.utils.AESUtil;
import com.bririvio.ble.lock.utils.ByteUtil;

import java.util.HashMap;

public class TokenManager {

    private static TokenManager tokenManager;
    String TAG = TokenManager.class.getName();
    private static BluetoothLeService mBluetoothLeService;

    /**
     * Key 1001 holds the caller's OnTokenListener and key 1002 holds the reply handler. Each
     * getToken call replaces both entries.
     */
    public static HashMap<Object, Object> listenerHashMap = new HashMap<>();

    public static TokenManager getInstance() {
        if (tokenManager == null) {
            tokenManager = new TokenManager();
        }
        mBluetoothLeService = BluetoothLeService.getInstance();
        return tokenManager;
    }

    /**
     * 获取 Token
     * @param bleKey 密钥
     */
    public boolean getToken(String bleKey, OnTokenListener onTokenListener) {
        // Token 结果监听
        parseDataListener();
        // The key is set before the command is encrypted, so the reply handler, which reads
        // AppConstant.bleKey, decrypts with this same key. The key stays set afterwards for the
        // reply handlers in the other managers.
        AppConstant.bleKey = bleKey;
        // 添加Token 监听
        listenerHashMap.put(1001, onTokenListener);

        Log.d(TAG, "tonyon: bleKey set");

        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_GET_TOKEN";
        byte[] token = AppConstant.commandToken;
        try {
            // 密钥加密
            byte[] valueb = AESUtil.Encrypt(ByteUtil.bytesToHexString(token), bleKey);
            Log.d(TAG, "tonyon1: www, 命令长度:" + token.length);
            Log.d(TAG, "tonyon2: www, 加密后长度:" + valueb.length);

            // Blocks the calling thread for 500 ms before the write. An interrupt throws
            // InterruptedException, which the catch reports as onFail.
            Thread.sleep(500);
            Log.e(TAG, "tonyon3: 发送获取token命令");
            // 写 获取Token 命令
            if (mBluetoothLeService.write(valueb)) {
                Log.d(TAG, "tonyon: 写获取token成功");
            } else {
                Log.d(TAG, "tonyon: 写获取token失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "tonyon: " + e.getMessage());
            if (onTokenListener != null) {
                onTokenListener.onFail("获取token失败");
            }
        }

        // Returns false in every case, so the outcome reaches the caller only through
        // onTokenListener.
        return false;
    }

    /**
     * Token结果监听
     */
    private void parseDataListener() {
        parseData(new OnGetTokenResultListener() {
            @Override
            public void onResult(String s) {
                // A reply with any other prefix leads to no callback; one that throws ends in onFail.
                try {
                    // 密钥解密
                    String decrypt = AESUtil.Decrypt(s, AppConstant.bleKey);
                    Log.d(TAG, "tonyon: onResult: 获取token返回已解密");
                    // Token 有效
                    if (decrypt.startsWith("010204")) {
                        Log.d(TAG, "tonyon: onResult: 解析token");
                        // The whole decrypted reply becomes the token bytes. The other managers
                        // read only indexes 3 to 6, so the token needs at least 7 bytes for their
                        // commands to build.
                        AppConstant.lockToken = AESUtil.toByteArray(decrypt);
                        // 打开指纹通知
                        mBluetoothLeService.enableNotificationFinger(BluetoothLeService.characteristicLockReadFinger);
                        OnTokenListener onTokenListener = (OnTokenListener) listenerHashMap.get(1001);
                        if(onTokenListener == null){
                            return;
                        }

                        onTokenListener.onSuccess("获取token成功");

                        // Token 无效
                    } else if (decrypt.startsWith("01030101")) {
                        Log.d(TAG, "tonyon: onResult: 获取token无效");
                        OnTokenListener onTokenListener = (OnTokenListener) listenerHashMap.get(1001);
                        if(onTokenListener == null){
                            return;
                        }

                        // 获取 Token 失败
                        onTokenListener.onFail("获取token失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OnTokenListener onTokenListener = (OnTokenListener) listenerHashMap.get(1001);
                    if (onTokenListener != null) {
                        onTokenListener.onFail("获取token失败");
                    }
                }
            }
        });
    }

    /**
     * 获取 Token 结果
     */
    private void parseData(OnGetTokenResultListener onGetTokenResultListener) {
        // Only stores the handler under key 1002. It does nothing until code reading that key
        // calls onResult.
        listenerHashMap.put(1002, onGetTokenResultListener);
    }

    /**
     * Token 事件监听
     */
    public interface OnTokenListener {
        void onSuccess(String msg);

        void onFail(String msg);
    }

    /**
     * Token 结果监听
     */
    public interface OnGetTokenResultListener {
        void onResult(String msg);
    }
}
