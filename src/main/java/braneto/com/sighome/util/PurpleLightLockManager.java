/*
 * Drives the lock over Bluetooth through the ICINLock library: every public method hands connect a
 * Runnable holding the actual lock command, and connect runs it at once when the MAC is already
 * connected, or only after a successful connection otherwise. Each command's result passes through
 * deliver, which reposts it to the main thread before calling the PurpleLightBleResultCallback.
 * addFingerprint chains two lock commands, adding the user first and the fingerprint second, and
 * carries the auth code from one to the next. The class keeps no connection state of its own and
 * asks ICINLock each time.
 */
package braneto.com.sighome.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.icintech.liblock.ICINLock;
import com.icintech.liblock.request.ReadLockInfoRequest;
import com.icintech.liblock.response.AbsResponse;
import com.icintech.liblock.response.AddUserResponse;

import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetUseridResult;

/**
 * 紫光锁（ICIN）的蓝牙操作：先经 ICINLock 连上锁（已连着就直接用），再发操作；结果都在主线程交给
 * PurpleLightBleResultCallback。锁由超级管理员id（superId）与钥匙id（keyId）标识其管理员，
 * 用户由用户id、序号（authIndex）与校验码（authCode）标识。
 */
public class PurpleLightLockManager {
    private static final String TAG = "PurpleLightLockManager";
    /**
     * Bound to the main looper, so every result posted through it reaches callbacks on the UI
     * thread, whatever thread ICINLock reports on.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 绑定：以 userId 为超级管理员写入锁，成功时 response 为 AddUserResponse（校验码与授权密钥）
     *
     * @param resultCallback  绑定结果
     * @param connectCallback 连接结果，连上后才绑定
     */
    public static void bindLock(final String userId, final String mac, final String lockId, final String keyId, final String superId,
                                final PurpleLightBleResultCallback resultCallback, PurpleLightBleResultCallback connectCallback) {
        connect(mac, connectCallback, resultCallback, new Runnable() {
            @Override
            public void run() {
                // bind takes superId before keyId, the reverse of this method's parameter order,
                // so swapping them here would write the wrong admin ids to the lock.
                lock().bind(mac, lockId, superId, keyId, userId, deliver(resultCallback));
            }
        });
    }

    /**
     * 用原管理员的授权密钥 authKey 把锁恢复出厂
     */
    public static void resetLock(final String mac, final String lockId, final String keyId, final String superId, final String authKey,
                                 final PurpleLightBleResultCallback resultCallback, PurpleLightBleResultCallback connectCallback) {
        connect(mac, connectCallback, resultCallback, new Runnable() {
            @Override
            public void run() {
                lock().reset(mac, lockId, superId, keyId, authKey, deliver(resultCallback));
            }
        });
    }

    /**
     * 读锁信息，成功时 response 为 ReadLockInfoResponse
     */
    public static void readLockInfo(final String mac, final ReadLockInfoRequest request, final PurpleLightBleResultCallback callback) {
        // No connectCallback is passed, so a failed connection is reported to callback itself;
        // every method below does the same.
        connect(mac, null, callback, new Runnable() {
            @Override
            public void run() {
                lock().readLockInfo(mac, request, deliver(callback));
            }
        });
    }

    /**
     * 开锁（设备上的管理员与校验码）
     */
    public static void openLock(final DevicesListResult.DevicesBean device, final PurpleLightBleResultCallback callback) {
        connect(device.getMac(), null, callback, new Runnable() {
            @Override
            public void run() {
                lock().open(device.getMac(), device.getSuperAdminId(), device.getKeyID(), device.getAuth_code(), deliver(callback));
            }
        });
    }

    /**
     * 添加密码用户，有效期为秒；成功时 response 为 AddUserResponse（锁给的校验码）
     */
    public static void addPassword(final DevicesListResult.DevicesBean device, final GetUseridResult user, final String password,
                                   final int startTime, final int endTime, final PurpleLightBleResultCallback callback) {
        connect(device.getMac(), null, callback, new Runnable() {
            @Override
            public void run() {
                lock().addUser(device.getMac(), device.getSuperAdminId(), device.getKeyID(), user.getUserid(), user.getAuthIndex(),
                        user.getAuthCode(), password, startTime, endTime, deliver(callback));
            }
        });
    }

    /**
     * 删除密码用户
     */
    public static void deletePassword(final DevicesListResult.DevicesBean device, final String superAdminId, final String userId, final String keyId,
                                      final String operatorId, final int authIndex, final String authCode, final PurpleLightBleResultCallback callback) {
        connect(device.getMac(), null, callback, new Runnable() {
            @Override
            public void run() {
                // deleteUser takes super admin, key, operator, then user, which differs from this
                // method's parameter order; keep the mapping by name, not position.
                lock().deleteUser(device.getMac(), superAdminId, keyId, operatorId, userId, authIndex, authCode, deliver(callback));
            }
        });
    }

    /**
     * 添加指纹：先把用户写入锁，再等用户在锁上按指纹。
     * 成功走 fingerResult（AddFingerprintResponse 与该用户的校验码：服务器给的优先，否则锁给的），失败走 operateLockResult。
     */
    public static void addFingerprint(final DevicesListResult.DevicesBean device, final GetUseridResult user, final PurpleLightBleResultCallback callback) {
        final String mac = device.getMac();
        connect(mac, null, callback, new Runnable() {
            @Override
            public void run() {
                // The user is written with no password and a zero validity range, making it a
                // fingerprint-only entry.
                lock().addUser(mac, device.getSuperAdminId(), device.getKeyID(), user.getUserid(), user.getAuthIndex(), user.getAuthCode(),
                        null, 0, 0, new ICINLock.LockCallback() {
                            @Override
                            public void onResult(int code, String msg, AbsResponse response) {
                                if (code != 0) {
                                    // A failed add-user ends the chain here: the fingerprint step
                                    // is not attempted and fingerResult is not called.
                                    deliver(callback).onResult(code, msg, response);
                                    return;
                                }
                                // A non-empty server auth code wins; with an empty or null one the
                                // lock's AddUserResponse supplies it, and the cast relies on a
                                // successful addUser answering with that type.
                                final String authCode = TextUtils.isEmpty(user.getAuthCode())
                                        ? ((AddUserResponse) response).getAuthCode() : user.getAuthCode();
                                lock().addFingerprint(mac, user.getUserid(), authCode, new ICINLock.LockCallback() {
                                    @Override
                                    public void onResult(final int code, final String msg, final AbsResponse response) {
                                        // Posted directly instead of through deliver because
                                        // success must reach fingerResult together with the auth
                                        // code, which deliver cannot pass.
                                        sHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (code == 0) {
                                                    callback.fingerResult(code, msg, response, authCode);
                                                } else {
                                                    callback.operateLockResult(code, msg, response);
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * 删除指纹
     */
    public static void deleteFingerprint(final DevicesListResult.DevicesBean device, final String superAdminId, final String userId, final String keyId,
                                         final String operatorId, final int fingerprintNo, final String authCode, final PurpleLightBleResultCallback callback) {
        connect(device.getMac(), null, callback, new Runnable() {
            @Override
            public void run() {
                lock().deleteFingerprint(device.getMac(), superAdminId, keyId, operatorId, userId, fingerprintNo, authCode, deliver(callback));
            }
        });
    }

    private static ICINLock lock() {
        return ICINLock.Companion.getInstance();
    }

    /**
     * 已连着就直接操作；否则连接，连接结果给 connectCallback（没有时连接失败给 failCallback），连上后操作
     */
    private static void connect(String mac, final PurpleLightBleResultCallback connectCallback,
                                final PurpleLightBleResultCallback failCallback, final Runnable operation) {
        // When already connected, the operation runs synchronously on the caller's thread and no
        // connection result is reported to anyone.
        if (lock().isConnected(mac)) {
            operation.run();
            return;
        }
        lock().connect(mac, new ICINLock.LockCallback() {
            @Override
            public void onResult(int code, String msg, AbsResponse response) {
                Log.d(TAG, "连接结果：" + code + " " + msg);
                // With a connectCallback, it alone hears the connection result, success or
                // failure, and failCallback is not told of a failed connection; without one, only
                // failures are reported, to failCallback.
                if (connectCallback != null) {
                    deliver(connectCallback).onResult(code, msg, response);
                } else if (code != 0) {
                    deliver(failCallback).onResult(code, msg, response);
                }
                // The operation runs inside ICINLock's connect callback, only on code 0, and its
                // own result arrives later through its own callback.
                if (code == 0) {
                    operation.run();
                }
            }
        });
    }

    /**
     * Wraps a result callback so each lock answer is reposted to the main thread and arrives at
     * operateLockResult, not fingerResult.
     */
    private static ICINLock.LockCallback deliver(final PurpleLightBleResultCallback callback) {
        return new ICINLock.LockCallback() {
            @Override
            public void onResult(final int code, final String msg, final AbsResponse response) {
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.operateLockResult(code, msg, response);
                    }
                });
            }
        };
    }
}
