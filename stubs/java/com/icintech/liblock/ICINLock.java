package com.icintech.liblock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.icintech.fastble.callback.BleScanCallback;
import com.icintech.fastble.data.BleDevice;
import com.icintech.liblock.request.ReadLockInfoRequest;
import com.icintech.liblock.response.AbsResponse;
import com.icintech.liblock.response.AddFingerprintResponse;
import com.icintech.liblock.response.AddUserResponse;
import com.icintech.liblock.response.ReadLockInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

/*
 * STAND-IN for ICINLock, the entry of ICIN's lock SDK com.icintech.liblock for its purple-light locks
 * (not served by Maven Central; a Kotlin class, hence the Companion). Called members only: set-up, a
 * BLE scan, connecting, and the lock operations of util.PurpleLightLockManager (bind, reset, read
 * info, open, add/delete a user, add/delete a fingerprint), done by the simulated devices in range
 * (braneto.com.sighomesdk.SimulatedLocks / SimulatedLock) as the lock would.
 * The scan finds the devices in range, including those that come in range while it runs, and ends
 * after SCAN_TIME_MS or at cancelScan. connect waits up to SIGLockApi.SCAN_TIMEOUT_MS for the lock
 * to be in range, else answers -1 (搜索设备超时); the connection holds until disconnectAll or until
 * the lock leaves range, and an operation on a lock not connected answers ERR_DISCONNECTED. The lock
 * refuses with the SIGLockResp codes of SimulatedLock (msg their text): a lock not bound, a bind of
 * a lock bound already, another super admin or key id, a wrong auth code or auth key, a user or
 * fingerprint it doesn't hold. addFingerprint answers once a finger is pressed on the lock
 * (SimulatedLock.pressFinger). Every answer goes to the LockCallback on the main looper; code 0 is
 * success.
 */
public class ICINLock {
    /** an operation on a lock not connected (or whose connection ended) */
    public static final int ERR_DISCONNECTED = -3;
    public static final Companion Companion = new Companion();
    public static final long SCAN_TIME_MS = 10000;

    private static ICINLock sInstance;

    public static final class Companion {
        private Companion() {
        }

        public ICINLock getInstance() {
            synchronized (ICINLock.class) {
                if (sInstance == null) {
                    sInstance = new ICINLock();
                }
                return sInstance;
            }
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private int mReConnectCount;
    private long mReConnectInterval;
    private long mConnectOverTime = 10000;
    private BleScanCallback mScan;
    private final List<BleDevice> mFound = new ArrayList<>();
    private final Runnable mScanEnd = this::endScan;
    private final List<Connect> mConnects = new ArrayList<>();
    private final Set<SimulatedLock> mConnected = Collections.synchronizedSet(new HashSet<>());
    /** the callback of each fingerprint enrolment waiting for a finger */
    private final Map<SimulatedLock, LockCallback> mEnrolling = Collections.synchronizedMap(new HashMap<>());

    /**
     * 操作结果（主线程）：code 0 成功，否则 msg 为失败原因；response 为该操作的应答或 null
     */
    public interface LockCallback {
        void onResult(int code, String msg, AbsResponse response);
    }

    /** the work done on a connected lock */
    private interface Work {
        void run(SimulatedLock lock);
    }

    /** a connect waiting for its lock to come in range; run() is its timeout */
    private final class Connect implements Runnable {
        final String mac;
        final LockCallback callback;

        Connect(String mac, LockCallback callback) {
            this.mac = mac;
            this.callback = callback;
        }

        boolean tryConnect() {
            SimulatedLock lock = SimulatedLocks.find(mac, null);
            if (lock == null) {
                return false;
            }
            mHandler.removeCallbacks(this);
            mConnects.remove(this);
            mConnected.add(lock);
            answer(callback, SIGLockResp.SUCCESS, null);
            return true;
        }

        @Override
        public void run() {
            mConnects.remove(this);
            answer(callback, SIGLockResp.ERR_SEARCH_TIMEOUT, null);
        }
    }

    private ICINLock() {
        SimulatedLocks.watch(() -> mHandler.post(this::onRangeChanged));
        SimulatedLocks.onReset(() -> {
            mHandler.removeCallbacksAndMessages(null);
            mScan = null;
            mFound.clear();
            mConnects.clear();
            mConnected.clear();
            mEnrolling.clear();
        });
    }

    private void onRangeChanged() {
        report();
        for (Connect c : new ArrayList<>(mConnects)) {
            c.tryConnect();
        }
        for (SimulatedLock lock : connected()) {
            if (!SimulatedLocks.isInRange(lock)) {
                disconnect(lock);
            }
        }
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public ICINLock setReConnectCount(int count, long interval) {
        mReConnectCount = count;
        mReConnectInterval = interval;
        return this;
    }

    public ICINLock setConnectOverTime(long overTime) {
        mConnectOverTime = overTime;
        return this;
    }

    public void scanDevices(BleScanCallback callback) {
        mHandler.post(() -> {
            if (mScan != null) {
                callback.onScanStarted(false);
                return;
            }
            mScan = callback;
            mFound.clear();
            callback.onScanStarted(true);
            mHandler.postDelayed(mScanEnd, SCAN_TIME_MS);
            report();
        });
    }

    /** tells the running scan of each device in range it has not reported yet */
    private void report() {
        for (SimulatedLock lock : SimulatedLocks.inRange()) {
            if (mScan == null) {
                return;
            }
            boolean known = false;
            for (BleDevice d : mFound) {
                known |= d.getMac().equals(lock.getMac());
            }
            if (!known) {
                BleDevice device = new BleDevice(lock.getMac(), lock.getName());
                mFound.add(device);
                mScan.onScanning(device);
            }
        }
    }

    public void cancelScan() {
        mHandler.post(this::endScan);
    }

    private void endScan() {
        mHandler.removeCallbacks(mScanEnd);
        BleScanCallback callback = mScan;
        mScan = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(mFound));
        }
    }

    /**
     * 连接门锁：等门锁进入范围（最多 SIGLockApi.SCAN_TIMEOUT_MS），连上为 0，否则 -1
     */
    public void connect(String mac, LockCallback callback) {
        mHandler.post(() -> {
            Connect c = new Connect(mac, callback);
            if (!c.tryConnect()) {
                mConnects.add(c);
                mHandler.postDelayed(c, SIGLockApi.SCAN_TIMEOUT_MS);
            }
        });
    }

    public boolean isConnected(String mac) {
        SimulatedLock lock = SimulatedLocks.find(mac, null);
        return lock != null && mConnected.contains(lock);
    }

    /** ends every connection; a fingerprint enrolment waiting on one answers ERR_DISCONNECTED */
    public void disconnectAll() {
        for (SimulatedLock lock : connected()) {
            disconnect(lock);
        }
    }

    private List<SimulatedLock> connected() {
        synchronized (mConnected) {
            return new ArrayList<>(mConnected);
        }
    }

    private void disconnect(SimulatedLock lock) {
        mConnected.remove(lock);
        LockCallback waiting = mEnrolling.remove(lock);
        if (waiting != null) {
            lock.cancelEnrolment();
            mHandler.post(() -> answer(waiting, ERR_DISCONNECTED, null));
        }
    }

    /** work on the connected lock, on the main looper; a lock not connected answers ERR_DISCONNECTED */
    private void withLock(String mac, LockCallback callback, Work work) {
        mHandler.post(() -> {
            SimulatedLock lock = SimulatedLocks.find(mac, null);
            if (lock == null || !mConnected.contains(lock)) {
                answer(callback, ERR_DISCONNECTED, null);
                return;
            }
            work.run(lock);
        });
    }

    private static void answer(LockCallback callback, int code, AbsResponse response) {
        String msg = code == ERR_DISCONNECTED ? "蓝牙未连接" : new SIGLockResp(code).errStr;
        callback.onResult(code, msg, code == SIGLockResp.SUCCESS ? response : null);
    }

    /**
     * 绑定：superId/keyId 为超级管理员，userId 为其用户；应答 AddUserResponse（校验码与恢复出厂用的授权密钥）。
     * 已绑定的锁拒绝
     */
    public void bind(String mac, String lockId, String superId, String keyId, String userId, LockCallback callback) {
        withLock(mac, callback, lock -> {
            int code = lock.bindSuperAdmin(superId, keyId, userId);
            if (code == SIGLockResp.ERR_EXISTS) {
                callback.onResult(code, "门锁已被绑定", null);
                return;
            }
            answer(callback, code, code == SIGLockResp.SUCCESS
                    ? new AddUserResponse(lock.findAuth(userId).getValue(), lock.getBleKey()) : null);
        });
    }

    /**
     * 用绑定时的授权密钥恢复出厂
     */
    public void reset(String mac, String lockId, String superId, String keyId, String authKey, LockCallback callback) {
        withLock(mac, callback, lock -> answer(callback, lock.resetWithAuthKey(authKey), null));
    }

    /**
     * 读锁信息：应答 ReadLockInfoResponse（NB模块的IMEI）
     */
    public void readLockInfo(String mac, ReadLockInfoRequest request, LockCallback callback) {
        withLock(mac, callback, lock -> answer(callback, SIGLockResp.SUCCESS, new ReadLockInfoResponse(lock.getImei())));
    }

    public void open(String mac, String superId, String keyId, String authCode, LockCallback callback) {
        withLock(mac, callback, lock -> answer(callback, lock.openWithAuthCode(superId, keyId, authCode), null));
    }

    /**
     * 添加用户（序号 authIndex）：password 为空时为指纹用户；authCode 为空时由锁生成。
     * 有效期为秒（0, 0 为永久）；应答 AddUserResponse（该用户的校验码）
     */
    public void addUser(String mac, String superId, String keyId, String userId, int authIndex, String authCode,
                        String password, long begin, long end, LockCallback callback) {
        withLock(mac, callback, lock -> {
            int code = lock.addAuthUser(superId, keyId, userId, authIndex, authCode, password, begin, end);
            answer(callback, code, code == SIGLockResp.SUCCESS
                    ? new AddUserResponse(lock.findAuth(userId).getValue(), null) : null);
        });
    }

    /**
     * 为用户录指纹：等在锁上按手指，应答 AddFingerprintResponse（指纹编号）
     */
    public void addFingerprint(String mac, String userId, String authCode, LockCallback callback) {
        withLock(mac, callback, lock -> {
            int code = lock.enrolAuthFinger(userId, authCode, (result, no) -> mHandler.post(() -> {
                if (mEnrolling.remove(lock, callback)) {
                    answer(callback, result, new AddFingerprintResponse(no));
                }
            }));
            if (code == SIGLockResp.SUCCESS) {
                mEnrolling.put(lock, callback);
            } else {
                answer(callback, code, null);
            }
        });
    }

    /**
     * 删除用户（连同其密码与指纹）
     */
    public void deleteUser(String mac, String superId, String keyId, String operatorId, String userId, int authIndex,
                           String authCode, LockCallback callback) {
        withLock(mac, callback, lock -> answer(callback, lock.deleteAuthUser(superId, keyId, userId, authIndex, authCode), null));
    }

    public void deleteFingerprint(String mac, String superId, String keyId, String operatorId, String userId,
                                  int fingerprintNo, String authCode, LockCallback callback) {
        withLock(mac, callback, lock -> answer(callback,
                lock.deleteAuthFinger(superId, keyId, userId, fingerprintNo, authCode), null));
    }
}
