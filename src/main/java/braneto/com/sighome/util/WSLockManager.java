/*
 * Runs one Bluetooth lock operation per request: opening the lock, syncing its clock or enrolling
 * a fingerprint. manageLock stores the device and a wrapping callback, then starts a 15-second
 * timeout. If the lock is not already connected, it binds the Bluetooth service, connects and
 * fetches a token, and the token result reaches the wrapper through the main-thread handler. A
 * token success leads to dispense, which runs the chosen action and ends the request. The fields
 * bleDevice, resultCallBack and isDisconnect and the timer hold the state of the current request,
 * so each manageLock call overwrites what the previous one set.
 */
package braneto.com.sighome.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.icintech.fastble.callback.BleScanCallback;
import com.icintech.fastble.data.BleDevice;
import com.icintech.liblock.ICINLock;
import com.bririvio.ble.lock.device.FingerManager;
import com.bririvio.ble.lock.device.TimeManager;
import com.bririvio.ble.lock.device.TokenManager;
import com.bririvio.ble.lock.device.UnLockManager;
import com.bririvio.ble.lock.service.BluetoothLeService;

import java.util.List;

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.http.model.entity.result.WSLockStatusResult;

public class WSLockManager {
    /**
     * 开锁
     */
    public static final int LOCK_OPEN = 0;
    /**
     * 同步时间
     */
    public static final int SYNC_TIME = 1;
    /**
     * 添加指纹
     */
    public static final int ADD_FINGER = 2;
    public static final String TAG = "WSLockManager";
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static WSLockManager wsLockManager;

    public static final String PRODUCT_ID_WS = "WEIIES";
    /**
     * Set false when a request starts and true by stopThreadTiming; while true, the wrapper in
     * manageLock drops failures and timeouts, so a request that has ended does not report again.
     */
    private boolean isDisconnect = false;

    /**
     * 超时计时器
     */
    private CountDownTimer waitTimer;

    /**
     * Checks again inside the class lock, so two threads racing on the first call still create
     * only one instance.
     */
    public static WSLockManager getInstance() {
        if (wsLockManager == null) {
            synchronized (WSLockManager.class) {
                if (wsLockManager == null) {
                    wsLockManager = new WSLockManager();
                }
            }
        }
        return wsLockManager;
    }

    /**
     * On first use this only binds the service, and the connection then starts from
     * onServiceConnected; once the service is held, it connects straight away.
     */
    private void init() {
        if (mBluetoothLeService == null) {
            Intent gattServiceIntent = new Intent(BaseApplication.getAppContext(), BluetoothLeService.class);
            BaseApplication.getAppContext().bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            connectDevice();
        }
    }

    private void connectDevice() {
        Log.e(TAG, "toConnectBle: 连接之前，关闭上一个连接");
        // Closes any previous connection before connecting to the stored MAC, which is upper-cased
        // here as in the other lookups.
        mBluetoothLeService.close();

        mBluetoothLeService.connectDevice(bleDevice.getMac().toUpperCase(), new BluetoothLeService.OnConnectListener() {
            @Override
            public void onSuccess(String msg) {
                Log.e(TAG, "connectDevice1: " + msg);
                Log.e(TAG, "ble_key: " + bleDevice.getBleKey());
                // The token request runs on a new thread 800 ms after the connection succeeds; an
                // interrupt during the wait is only logged, and the request still goes ahead.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(800);
                        } catch (InterruptedException exception) {
                            Log.e(TAG, exception.toString());
                        }
                        // Each token result becomes a Message for the main-thread handler, which
                        // passes it to resultCallBack; a SUCCESS there leads on to dispense.
                        TokenManager.getInstance().getToken(bleDevice.getBleKey(), new TokenManager.OnTokenListener() {
                            @Override
                            public void onSuccess(String msg) {
                                Log.d(TAG, "tracer: toGetBleToken: onSuccess: 获取到token");
                                Message message = Message.obtain();
                                // The handler passes what on as the result code.
                                message.what = WSLockResultCallBack.SUCCESS;
                                message.obj = "Token 获取成功";
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onFail(String error) {
                                Log.d(TAG, "tracer: toGetBleToken: onFail: 获取token失败");
                                Message message = Message.obtain();
                                message.what = WSLockResultCallBack.FAIL;
                                message.obj = "Token 获取失败";
                                handler.sendMessage(message);
                            }
                        });
                    }
                }.start();
            }

            @Override
            public void onFail(String error) {
                // Reads the field once, so the posted lambda uses the callback that was current at
                // failure time even if the field is cleared before the lambda runs.
                WSLockResultCallBack callBack = resultCallBack;
                if (callBack != null) {
                    handler.post(() -> callBack.call(WSLockResultCallBack.FAIL, error, 0));
                }
                Log.e(TAG, "connectDevice2: " + error);
            }

            @Override
            public void onEnableNotificationSuccess(String msg) {
                Log.e(TAG, "connectDevice3: " + msg);
            }

            @Override
            public void onEnableNotificationFail(String error) {
                Log.e(TAG, "connectDevice4: " + error);
            }
        });
    }

    /**
     * Scans for the stored MAC and connects once it is seen; an empty MAC fails at once without
     * scanning, and a scan that ends with no match reports FAIL.
     */
    private void toScanBleDevice() {
        if (TextUtils.isEmpty(bleDevice.getMac())) {
            resultCallBack.call(WSLockResultCallBack.FAIL, "未获取到设备mac地址", 0);
            return;
        }
        ICINLock.Companion.getInstance().scanDevices(new BleScanCallback() {
            @Override
            public void onScanFinished(List<BleDevice> list) {
                Log.e(TAG, "扫描结束");
                if (isScanTo) {
                    if (mBluetoothLeService != null) {
                        connectDevice();
                    }
                } else {
                    if (resultCallBack != null) {
                        resultCallBack.call(WSLockResultCallBack.FAIL, "扫描失败，未发现设备", 0);
                    }
                }
            }

            @Override
            public void onScanStarted(boolean b) {
                // Each new scan clears the match flag, so a match from an earlier scan does not
                // count.
                isScanTo = false;
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                Log.e(TAG, bleDevice.getMac() + "   " + bleDevice.getName());
                // The stored MAC is upper-cased but the scanned one is compared as given, so a
                // stored aa:bb:… matches a scanned AA:BB:….
                if (WSLockManager.this.bleDevice.getMac().toUpperCase().equals(bleDevice.getMac())) {
                    Log.e(TAG, "扫描成功");
                    ICINLock.Companion.getInstance().cancelScan();
                    Log.e(TAG, "断开扫描");
                    isScanTo = true;
                }
            }
        });

    }

    private WSLockStatusResult.WSDeviceInfo bleDevice;
    private WSLockResultCallBack resultCallBack;
    private boolean isScanTo = false;
    /**
     * Static, so one bound service is shared by every request and kept between them; it is null
     * until onServiceConnected runs and again after onServiceDisconnected.
     */
    private static BluetoothLeService mBluetoothLeService;

    /**
     * Delivers token results on the main thread: message.what becomes the result code and obj is
     * turned into text, so a null obj arrives as "null". Once resultCallBack is cleared, messages
     * are ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (resultCallBack != null) {
                resultCallBack.call(message.what, message.obj + "", 0);
            }
        }
    };

    /**
     * action is LOCK_OPEN, SYNC_TIME or ADD_FINGER; call receives the final result and, during
     * fingerprint enrolment, LOAD_ING progress reports.
     */
    public void manageLock(final int action, WSLockStatusResult.WSDeviceInfo device, final WSLockResultCallBack call) {
        bleDevice = device;
        isDisconnect = false;
        // The timer starts before any connection work, so the 15 s covers binding, connecting, the
        // token step and the action itself.
        startThreadTiming();

        // A success from the connection stage runs the action through dispense; a failure or
        // timeout ends the request, unless it has already ended.
        resultCallBack = new WSLockResultCallBack() {
            @Override
            public void call(int result, String error, int value) {
                if (result == SUCCESS) {
                    dispense(action, device, call);
                } else {
                    if (!isDisconnect) {
                        stopThreadTiming();
                        resultCallBack = null;
                        call.call(result, error, value);
                    }
                }
            }
        };
        // An existing connection skips binding, connecting and the token step, and the action runs
        // at once.
        if (ICINLock.Companion.getInstance().isConnected(bleDevice.getMac().toUpperCase())){
            dispense(action, device, call);
        }else {
            init();
        }

    }

    /**
     * Runs the action with the device's bleKey. An action outside the three constants starts
     * nothing, so 15 s later the timer sends TIME_OUT through resultCallBack and the wrapper
     * delivers it.
     */
    private void dispense(int action, WSLockStatusResult.WSDeviceInfo device, final WSLockResultCallBack call) {
        // Every final action result disconnects, clears resultCallBack, stops the timer and is
        // delivered on the main thread; progress reports are only delivered.
        WSLockResultCallBack actionCallBack = new WSLockResultCallBack() {
            @Override
            public void call(int result, String error, int value) {
                if (result == WSLockResultCallBack.LOAD_ING) {
                    handler.post(() -> call.call(result, error, value));
                    return;
                }
                if (mBluetoothLeService != null) {
                    Log.e(TAG, "dispense: mBluetoothLeService.disconnect()");
                    mBluetoothLeService.disconnect();
                }
                resultCallBack = null;
                stopThreadTiming();
                handler.post(() -> call.call(result, error, value));
            }
        };
        switch (action) {
            case LOCK_OPEN:
                toUnLock(device.getBleKey(), actionCallBack);
                break;
            case SYNC_TIME:
                syncTime(device.getBleKey(), actionCallBack);
                break;
            case ADD_FINGER:
                addFinger(device.getBleKey(), actionCallBack);
                break;
            default:
                break;
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // A failed initialize is only logged, and the connect attempt still follows.
            if (!mBluetoothLeService.initialize()) {
                Log.e(TAG, "tracer：Unable to initialize Bluetooth");
            }
            BluetoothLeService.setBluetoothLeService(mBluetoothLeService);
            connectDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the field makes the next init bind the service again.
            mBluetoothLeService = null;
        }
    };

    /**
     * 开锁
     */
    private void toUnLock(String bleKey, final WSLockResultCallBack callBack) {
        UnLockManager.getInstance().unLock(bleKey, new UnLockManager.OnUnLockListener() {
            @Override
            public void unLockResultSuccess(String s) {
                Log.d(TAG, "unLockResultSuccess: 开锁成功");
                callBack.call(WSLockResultCallBack.SUCCESS, s, 0);
            }

            @Override
            public void onFail(String error) {
                Log.d(TAG, "unLock: onFail: 开锁失败：" + error);
                callBack.call(WSLockResultCallBack.FAIL, error, 0);
            }
        });
    }

    /**
     * 添加指纹
     */
    private void addFinger(String bleKey, final WSLockResultCallBack callBack) {
        // On success the new finger number is passed on as value, e.g. fingerNo 3 becomes
        // call(SUCCESS, msg, 3).
        FingerManager.getInstance().addFingerByTemplate(BaseApplication.getAppContext(), bleKey, "", "", new FingerManager.OnAddFingerByTemplateListener() {

            @Override
            public void onSuccess(String msg, int fingerNo) {
                callBack.call(WSLockResultCallBack.SUCCESS, msg, fingerNo);
            }

            @Override
            public void onFail(String error) {
                callBack.call(WSLockResultCallBack.FAIL, error, 0);
            }

            @Override
            public void onLoading(String msg) {
                // Progress report; the wrapper forwards it without ending the request.
                callBack.call(WSLockResultCallBack.LOAD_ING, msg, 0);
            }
        });
    }

    /**
     * 同步时间
     */
    private void syncTime(String bleKey, final WSLockResultCallBack callBack) {
        TimeManager.getInstance().setTime(bleKey, new TimeManager.OnSetTimeListener() {
            @Override
            public void onSuccess(String msg) {
                Log.d(TAG, "unLockResultSuccess: 同步时间成功");
                callBack.call(WSLockResultCallBack.SUCCESS, msg, 0);
            }

            @Override
            public void onFail(String error) {
                Log.d(TAG, "unLockResultSuccess: 同步时间失败");
                callBack.call(WSLockResultCallBack.FAIL, error, 0);
            }
        });
    }

    /**
     * 启动超时计时器
     */
    private void startThreadTiming() {
        if (waitTimer == null) {
            // Built once and reused: each start restarts the 15000 ms countdown with 1000 ms
            // ticks, so a new request resets the deadline.
            waitTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.e(TAG, "");
                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "timingThread: 超时-" + Thread.currentThread().getName());
                    if (mBluetoothLeService != null) {
                        mBluetoothLeService.disconnect();
                    }
                    // If the request is still open, TIME_OUT goes through the wrapper, which stops
                    // the timer and clears the callback before reporting.
                    if (resultCallBack != null) {
                        resultCallBack.call(WSLockResultCallBack.TIME_OUT, "操作超时", 0);
                    }
                }
            };
        }
        waitTimer.start();
    }

    /**
     * 停止执行超时计时器
     */
    private void stopThreadTiming() {
        // Marks the request as ended before cancelling the timer, so any later failure or timeout
        // that reaches the wrapper is dropped.
        isDisconnect = true;
        if (waitTimer != null) {
            waitTimer.cancel();
        }
    }
}
