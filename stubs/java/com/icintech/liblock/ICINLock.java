package com.icintech.liblock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.icintech.fastble.callback.BleScanCallback;
import com.icintech.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighomesdk.SimulatedLock;
import braneto.com.sighomesdk.SimulatedLocks;

/*
 * STAND-IN for ICINLock, the entry of ICIN's lock SDK com.icintech.liblock (not served by Maven Central;
 * a Kotlin class, hence the Companion). Called members only: set-up, a BLE scan and the connection
 * calls. The scan finds the simulated devices in range (braneto.com.sighomesdk.SimulatedLocks),
 * including those that come in range while it runs, and ends after SCAN_TIME_MS or at cancelScan.
 * No caller connects through this SDK (the app's own lock drivers do), so it holds no connections.
 * Callbacks are posted to the main looper.
 */
public class ICINLock {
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

    private ICINLock() {
        SimulatedLocks.watch(() -> mHandler.post(this::report));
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

    /** no connection is made through this SDK here */
    public boolean isConnected(String mac) {
        return false;
    }

    public void disconnectAll() {
    }
}
