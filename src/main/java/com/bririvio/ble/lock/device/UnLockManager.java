/*
 * Sends the unlock command to the lock and passes the lock's reply to a caller's OnUnLockListener.
 * unLock registers a reply handler under key 1004 and the caller's listener under key 1003 in the
 * shared static map. It copies the current token into the shared commandOpenLock array, encrypts
 * the array's hex form with the given key and writes it after a 100 ms pause. The handler decrypts
 * the reply with AppConstant.bleKey and, depending on the reply's prefix, calls
 * unLockResultSuccess or onFail with a message. TokenManager.getToken must succeed first so that
 * lockToken and bleKey are set.
 */
package com.bririvio.ble.lock.device;

import android.util.Log;

import com.bririvio.ble.lock.ble.AppConstant;
import com.bririvio.ble.lock.service.BluetoothLeService;
import com.bririvio.ble.lock.utils.AESUtil;
import com.bririvio.ble.lock.utils.ByteUtil;

import java.util.HashMap;

public class UnLockManager {
    private static UnLockManager unLockManager;
    String TAG = UnLockManager.class.getName();
    private static BluetoothLeService mBluetoothLeService;
    /**
     * Key 1003 holds the caller's OnUnLockListener and key 1004 holds the reply handler. Each
     * unLock call replaces both, so only the latest caller can hear the reply.
     */
    public static HashMap<Object, Object> listenerHashMap = new HashMap<>();

    /**
     * Creates the single instance on first use. Every call reloads mBluetoothLeService, so the
     * stored reference follows the current BluetoothLeService.getInstance().
     */
    public static UnLockManager getInstance() {
        if (unLockManager == null) {
            unLockManager = new UnLockManager();
        }
        mBluetoothLeService = BluetoothLeService.getInstance();
        return unLockManager;
    }

    /**
     * Returns false in every case. Success shows up only as unLockResultSuccess on the listener,
     * and a write that returns false produces no callback at all.
     */
    public boolean unLock(String bleKey, OnUnLockListener onUnLockListener) {
        // 开锁结果监听
        parseDataListener();
        listenerHashMap.put(1003, onUnLockListener);

        // This is a global marker, so a command started later by another manager overwrites it.
        AppConstant.curAction = "com.bririvio.ble.lock.ACTION_OPEN_LOCK";

        try {
            // Token bytes 3 to 6 go into command bytes 4 to 7 of the shared static array. With no
            // token loaded, the exception is logged, nothing is sent and the listener gets onFail.
            Log.d(TAG, "tonyon: 写开锁命令");
            // 填入 token
            AppConstant.commandOpenLock[4] = AppConstant.lockToken[3];
            AppConstant.commandOpenLock[5] = AppConstant.lockToken[4];
            AppConstant.commandOpenLock[6] = AppConstant.lockToken[5];
            AppConstant.commandOpenLock[7] = AppConstant.lockToken[6];
            // This is the same static array on every call, so the token bytes written here stay
            // until the next call overwrites them.
            byte[] unLock = AppConstant.commandOpenLock;

            // 密钥加密
            byte[] valueb = AESUtil.Encrypt(ByteUtil.bytesToHexString(unLock), bleKey);
            Log.d(TAG, "tonyon1: 开锁, 命令长度:" + unLock.length);
            Log.d(TAG, "tonyon2: 开锁, 加密后长度:" + valueb.length);

            // Holds the calling thread for 100 ms before writing. An interrupt is caught and
            // reported as onFail, like any other exception here.
            Thread.sleep(100);
            // 发送开锁命令
            if (mBluetoothLeService.write(valueb)) {
                Log.d(TAG, "tonyon: 写开锁成功");
            } else {
                Log.d(TAG, "tonyon: 写开锁失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "tonyon: " + e.getMessage());
            if (onUnLockListener != null) {
                onUnLockListener.onFail("开锁失败");
            }
        }
        return false;
    }

    private void parseDataListener() {
        parseData(new OnUnLockResultListener() {
            @Override
            public void onResult(String s) {
                // Decrypts with AppConstant.bleKey, not the bleKey argument of unLock. An
                // unknown prefix gives no callback, and an exception ends in onFail.
                try {
                    // 密钥解密
                    String decrypt = AESUtil.Decrypt(s, AppConstant.bleKey);
                    Log.d(TAG, "tonyon: onResult: 获取开锁返回已解密");
                    // 开锁成功
                    if (decrypt.startsWith("02020100")) {
                        Log.d(TAG, "tonyon: onResult: unlock success");
                        OnUnLockListener onUnLockListener = (OnUnLockListener) listenerHashMap.get(1003);
                        if(onUnLockListener == null){
                            return;
                        }
                        // Success is reported through unLockResultSuccess, because this listener
                        // interface has no onSuccess method, unlike the other managers' listeners.
                        onUnLockListener.unLockResultSuccess("开锁成功");
                        // 开锁失败
                    } else if (decrypt.startsWith("02020101")) {
                        Log.d(TAG, "tonyon: onResult: unlock fail");
                        OnUnLockListener onUnLockListener = (OnUnLockListener) listenerHashMap.get(1003);
                        if(onUnLockListener == null){
                            return;
                        }
                        onUnLockListener.onFail("开锁失败");
                        // Token 无效
                    } else if (decrypt.startsWith("01030101")) {
                        Log.d(TAG, "tonyon: onResult: token error");
                        OnUnLockListener onUnLockListener = (OnUnLockListener) listenerHashMap.get(1003);
                        if(onUnLockListener == null){
                            return;
                        }
                        // A token reply gets its own message, so it can be told apart from the
                        // plain unlock failure message in the branch above.
                        onUnLockListener.onFail("token无效");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If a listener callback itself throws, this catch calls onFail on the same
                    // listener after it.
                    OnUnLockListener onUnLockListener = (OnUnLockListener) listenerHashMap.get(1003);
                    if (onUnLockListener != null) {
                        onUnLockListener.onFail("开锁失败");
                    }
                }
            }
        });
    }

    /**
     * 开锁返回数据
     */
    private void parseData(OnUnLockResultListener onUnLockResultListener) {
        // Only stores the handler under key 1004. It does nothing until code reading that key
        // calls onResult.
        listenerHashMap.put(1004, onUnLockResultListener);
    }

    /**
     * 开锁 事件监听
     */
    public interface OnUnLockListener {
        void unLockResultSuccess(String msg);

        void onFail(String msg);
    }

    /**
     * 开锁返回数据 事件监听
     */
    public interface OnUnLockResultListener {
        void onResult(String msg);
    }
}
