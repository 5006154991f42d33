/*
 * Runs as a sticky background service that keeps a partial wake lock and scans for Bluetooth lock
 * devices. Each scan result goes through handlerBluetoothDevice, which either auto-opens a known
 * device with a valid key or serves a targeted request held in mNeedMac. A single-thread executor
 * connects to the device through mBLE, and the service-discovery callback selects GATT
 * characteristics. The read and write callbacks then drive the current command object mAction
 * through read-then-execute chains until it reports a result. Separately, a heartbeat handler
 * refreshes keys from the server every hour and resends stored failed uploads; all of these paths
 * share the isOpen, isconnect and mAction flags.
 */
package braneto.com.sighome.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.greendao.FAILEDMESSAGES;
import braneto.com.sighome.http.model.entity.request.DeleteCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.request.ModifyCodeTimeRequest;
import braneto.com.sighome.http.model.entity.request.ModifyFingerRequest;
import braneto.com.sighome.http.model.entity.request.ModifyICCardRequest;
import braneto.com.sighome.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.bleperipheral.present.impl.PortkeyBlackUpPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.DeleteCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.ModifyFingerPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.ModifyICCardPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.ModifyNumCodePresentImpl;
import braneto.com.sighome.module.gateban.present.DownBlueKeyPresenter;
import braneto.com.sighome.module.gateban.present.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.module.gateban.view.BluekeyFailed;
import braneto.com.sighome.module.ota.present.impl.OTAResultPresenterImpl;
import braneto.com.sighome.module.tabmain.TabMainActivity;
import braneto.com.sighome.service.bluetooth.BluetoothLeClass;
import braneto.com.sighome.service.cmd.BlackSetAction;
import braneto.com.sighome.service.cmd.CmdInterface;
import braneto.com.sighome.service.cmd.DeviceInitAction;
import braneto.com.sighome.service.cmd.GetMacAction;
import braneto.com.sighome.service.cmd.MasterOTAAction;
import braneto.com.sighome.service.cmd.OTAUpdateAction;
import braneto.com.sighome.service.cmd.OpenAction;
import braneto.com.sighome.service.cmd.PersonFingerSetAction;
import braneto.com.sighome.service.cmd.ReadOpenRecordAction;
import braneto.com.sighome.service.cmd.ReadVersionAction;
import braneto.com.sighome.service.cmd.SetAesAction;
import braneto.com.sighome.service.cmd.SetPeripheralKeyAction;
import braneto.com.sighome.util.log.LogUtil;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighome.widget.CustomToast;

/**
 * Main-thread handlers, BLE callbacks and one executor thread all read and write the same instance
 * fields, so the order of flag updates in each callback decides whether scanning resumes or a new
 * action may start.
 */
public class BluetoothService extends Service {
    public final static String NEW_BLE_SERVICE_UUID = "87f00001-725e-482d-89bd-9b34cd3e1f78";
    public final static String NEW_BLE_UUID_KEY_DATA = "87f00002-725e-482d-89bd-9b34cd3e1f78";//写数据
    public final static String NEW_BLE_UUID_NITIFY = "87f00003-725e-482d-89bd-9b34cd3e1f78";//监听数据
    public final static String SERVICE_UUID = "00005a2d-0000-1000-8000-00805f9b34fb";
    public final static String SERVICE_FIRST_UUID = "d44bc439-abfd-45a2-b575-925416129900";
    // 这个是密钥
    public final static String UUID_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129901";
    // 这个是版本号
    public final static String UUID_VERSION_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129902";
    // 这个是电量
    public final static String UUID_ELECTRICITY_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129903";
    // 这个是主板连接密钥
    public final static String UUID_GET_AES_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129904";
    // 这个是开门记录
    public final static String UUID_GET_OPEN_RECORD_DATA = "d44bc439-abfd-45a2-b575-925416129905";
    // 这个无响应写入
    private final static String UUID_NO_RESPONSE_WRITE = "d44bc439-abfd-45a2-b575-925416129906";
    public final static String UUID_MASTER_VERSION = "d44bc439-abfd-45a2-b575-925416129907";//主板版本
    /**
     * RSSI threshold in positive dBm: a device qualifies for auto-open only when its rssi is
     * greater than -45, so -40 passes and -50 does not.
     */
    public static int RIIS_VALUE = 45; // 信号强度
    public static boolean isScan = true; // 是否开启扫描
    public static boolean searchResult = true;

    /**
     * The process id doubles as the foreground notification id for this service and for
     * AssistService.
     */
    private final int PID = android.os.Process.myPid();
    private BluetoothLeClass mBLE;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGattService mBleGatservice;

    private BluetoothGattCharacteristic mBleCatCha; // 存放 UUID_KEY_DATA
    private BluetoothGattCharacteristic mVersionBleCatCha; // 存放 UUID_VERSION_KEY_DATA
    private BluetoothGattCharacteristic mElecBleCatCha; // 存放 UUID_ELECTRICITY_KEY_DATA
    private BluetoothGattCharacteristic mAESBleCatCha; // 存放 UUID_GET_AES_KEY_DATA 获取主板动态密钥
    private BluetoothGattCharacteristic mRecordBleCatCha;// 存放 UUID_GET_OPEN_RECORD_DATA
    private BluetoothGattCharacteristic mNoResponseBleCatCha;// 存放 UUID_NO_RESPONSE_WRITE
    private BluetoothGattCharacteristic mNewModleBleCatCha;// 存放 NEW_BLE_UUID_KEY_DATA
    private BluetoothGattCharacteristic mNotifyBleCatCha;// 存放 NEW_BLE_UUID_NITIFY
    /**
     * An empty or null value selects auto-open scanning in handlerBluetoothDevice; any other value
     * is matched against each scanned device's address or name.
     */
    private String mNeedMac = "";
    private String mSnNum = "";
    private String mFileName;
    private String mFilePath;
    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;
    /**
     * When set, the connection-timeout handler puts this action back into mAction instead of
     * dropping the task.
     */
    private CmdInterface mHandAction;
    /**
     * Core and maximum size are both 1 with an unbounded queue, so queued ActionRunnable
     * connections run one at a time, in submission order.
     */
    private ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private ConcurrentHashMap<String, BluetoothGatt> mConnectedMap = new ConcurrentHashMap<>();
    /**
     * Cleared whenever a command finishes or scanning restarts; auto-open only starts while it is
     * false.
     */
    private boolean isOpen = false;
    /**
     * The command currently being run; null means idle, which lets auto-open and blacklist actions
     * start on the next scan result.
     */
    private CmdInterface mAction;
    /**
     * Device address mapped to the epoch second of the last open attempt; handlerBluetoothDevice
     * uses it as a cooldown so the same lock is not reopened on every scan hit.
     */
    private ConcurrentHashMap<String, Long> mOpenRecordMap = new ConcurrentHashMap<>();
    /**
     * Set when services are discovered and cleared on connection timeout; the result-timeout case
     * of cmdHandler reports nothing while it is false.
     */
    private boolean isconnect = false;
    /**
     * Set by validateDevice for non-gateban locks and consumed once in the version-read branch,
     * which then reads the electricity characteristic before executing the action.
     */
    private boolean isNeedElec = false;

    /**
     * Process-wide counters that appear only in the connection log lines; connectNum is
     * incremented each time a connection starts.
     */
    public static long connectNum = 0;
    public static long failedNum = 0;
    public static long faiedNum = 0;
    public static long connectedNum = 0;
    public static long successNum = 0;
    public static long totalNum = 0;
    private long zidong = 0;
    private long shoudong = 0;
    private int country;
    private String time;
    private int currentStatus;
    private String currentVer;
    /**
     * Gates boardcastStatus: true only after a targeted device is found, false when an auto-open
     * begins.
     */
    private boolean isNeedBorad = false;
    private String cuurrentElec;
    /**
     * The key-download failure callback reacts only after heartFailedNum exceeds this value, that
     * is on the 24th counted failure.
     */
    private static final int HEART_FAILED_TIMES = 23;
    private DownBlueKeyPresenter mBluekeyPresenter;
    /**
     * When this device is a new-model lock, connectService takes the second-generation service
     * path and write results arrive through notifyResult instead of status callbacks.
     */
    private DevicesListResult.DevicesBean mConnectingDevice = null;
    private static final long SCAN_TIME = 1000 * 10;// 10 秒
    /**
     * Static so other classes can read the current connection step: searching, connecting or
     * sending data.
     */
    public static String mStatus = BluetoothService.STEP_SEARCHING;
    /**
     * Heartbeat: first fired 60 s after onCreate, then it reschedules itself on every run, so it
     * keeps running until onDestroy removes message 0.
     */
    private Handler mHeartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The presenter is created lazily once and reused, so the failure callback and its
            // counter are shared by all heartbeats.
            if (mBluekeyPresenter == null) {
                mBluekeyPresenter = new DownBlueKeyPresenterImpl(new BluekeyFailed() {
                    @Override
                    public void failed() {
                        // heartFailedNum is static and only increases here, so failures accumulate
                        // across heartbeats.
                        heartFailedNum++;
                        // In the background the app exits; in the foreground a toast is shown and
                        // a relogin is started.
                        if (heartFailedNum > HEART_FAILED_TIMES) {
                            if (BaseActivity.isBackground) {
                                BaseApplication.getInstance().exitApp(false);
                            } else {
                                CustomToast toast = new CustomToast(AppManager.getAppManager().currentActivity());
                                toast.setShowContent(getString(R.string.str_relogin_hint));
                                toast.show();
                                AppManager.getAppManager().reloginAction();
                            }
                        }
                    }
                });
            }
            // Keys are refreshed and failed messages resent only with a session id; without one
            // the check is retried after 60 s instead of an hour.
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())) {
                mBluekeyPresenter.downBluetoothKeysAction(new DownBluetoothKeysRequest());
                checkFailedMessages();
                mHeartHandler.sendEmptyMessageDelayed(0, TASK_DELAY_TIME);
            } else {
                mHeartHandler.sendEmptyMessageDelayed(0, 1000 * 60);
            }
        }
    };
    private static final long TASK_DELAY_TIME = 1000 * 60 * 60;// 一个小时检查一次

    private static int heartFailedNum = 0;


    /**
     * Runs on a new thread because it reads the database and sleeps between requests.
     */
    private void checkFailedMessages() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Every stored row is read first and then all rows are deleted, so each row is
                // resent at most once per call.
                List<FAILEDMESSAGES> failedMessages = OperateDataBase.getIntance().queryFailedMessage();
                OperateDataBase.getIntance().deleteAllFailedMessage();
                Gson gson = new Gson();
                for (FAILEDMESSAGES c : failedMessages) {
                    // The command id chooses which request class the stored JSON is parsed into
                    // and which presenter sends it; the current session id replaces the one
                    // stored. Unknown ids are dropped without sending.
                    switch (c.getCmdid()) {
                        case "5362":
                            UpOpenRecordRequest upOpenRecordRequest = gson.fromJson(c.getMessage(), UpOpenRecordRequest.class);
                            upOpenRecordRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                            new OpenDoorPresenterImpl().upOpenRecordAction(upOpenRecordRequest);
                            break;
                        case "5475":
                            ModifyCodeTimeRequest modifyCodeTimeRequest = gson.fromJson(c.getMessage(), ModifyCodeTimeRequest.class);
                            modifyCodeTimeRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                            new ModifyNumCodePresentImpl().modifyNumCodeAction(modifyCodeTimeRequest);
                            break;
                        case "5375":
                            DeleteCodeKeyRequest deleteCodeKeyRequest = gson.fromJson(c.getMessage(), DeleteCodeKeyRequest.class);
                            deleteCodeKeyRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                            new DeleteCodeKeyPresentImpl().deleteCodeKeyAction(deleteCodeKeyRequest);
                            break;
                        case "5476":
                            ModifyICCardRequest modifyICCardRequest = gson.fromJson(c.getMessage(), ModifyICCardRequest.class);
                            modifyICCardRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                            new ModifyICCardPresentImpl().modifyICCardAction(modifyICCardRequest);
                            break;
                        case "5474":
                            ModifyFingerRequest modifyFingerRequest = gson.fromJson(c.getMessage(), ModifyFingerRequest.class);
                            modifyFingerRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                            new ModifyFingerPresentImpl().modifyFingerAction(modifyFingerRequest);
                            break;
                        case "5443":
                            PortkeyBlackUploadRequest portkeyBlackUploadRequest = gson.fromJson(c.getMessage(), PortkeyBlackUploadRequest.class);
                            portkeyBlackUploadRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                            new PortkeyBlackUpPresentImpl().portkeyBlackUploadAction(portkeyBlackUploadRequest);
                            break;
                        case "5422":
                            OTASuccessRequest otaSuccessRequest = gson.fromJson(c.getMessage(), OTASuccessRequest.class);
                            otaSuccessRequest.setSessionid(BaseApplication.getInstance().getSessionId());
                            new OTAResultPresenterImpl().otaResultAction(otaSuccessRequest);
                            break;
                    }
                    // A 3 s pause after each message; for example, five stored rows take about 15
                    // s to drain.
                    try {
                        Thread.sleep(3 * 1000);
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
    }

    /**
     * 蓝牙连接步骤状态
     */
    public static final String STEP_SEARCHING = "STEP_SEARCHING";
    public static final String STEP_CONNECTING = "STEP_CONNECTING";
    public static final String STEP_DISCORYING = "STEP_DISCORYING";
    public static final String STEP_SENDDATA = "STEP_SENDDATA";

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the heartbeat cycle 60 s after creation.
        mHeartHandler.sendEmptyMessageDelayed(0, 1000 * 60);
        pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running so scanning and heartbeats continue with the
        // screen off; it is released in onDestroy.
        wakeLock = pm.newWakeLock(PowerManager.ON_AFTER_RELEASE |
                PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
        wakeLock.acquire();
    }

    /**
     * Returning null makes the service unbindable; it is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it kills the process.
        return START_STICKY;
    }

    // 处理结果超时(0)和扫描超时(1)
    @SuppressLint("HandlerLeak")
    private Handler cmdHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // What 0 is the result timeout for a running command; what 1 is the LE scan timeout
            // armed by scanLeDevice.
            switch (msg.what) {
                case 0:
                    LogUtil.LogCatToFile(TAG, "cmdHandler  里面通知接收数据");
                    // With no discovered connection there is no state to report, so the timeout
                    // does nothing.
                    if (!isconnect) {
                        return;
                    }
                    if (mAction != null) {
                        mAction.result(currentStatus, currentVer, cuurrentElec);
                    }
                    // OTA updates keep isOpen set after the timeout, so auto-open stays blocked
                    // while they run.
                    if (!(mAction instanceof OTAUpdateAction)) {
                        LogUtil.LogCatToFile(TAG, "主动断开 2 ");
                        isOpen = false;
                    }
                    break;
                // Reached only after 7 s with no scan result, because each result removes message
                // 1.
                case 1:
                    Log.e(TAG, "扫描超时");
                    // The substituted brand contains "SAMSUNG", so later scanLeDevice(true) calls
                    // use classic discovery instead of LE scanning.
                    if (isMualSearch){
                        phoneType="SAMSUNGTEST";
                    }
                    // Switches from LE scan to classic discovery for SCAN_TIME; after 10 s run
                    // restarts scanLeDevice(true), which gives a cycle of LE scanning and
                    // discovery.
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    mBluetoothAdapter.startDiscovery();
                    mHandler.postDelayed(run, SCAN_TIME);

                    break;
                default:
                    break;
            }
        }

        ;
    };

    // 清除 mDeviceBusy 标记后写入数据
    @SuppressLint("HandlerLeak")
    private Handler readElecHandler = new Handler() {

        // Sets the private mDeviceBusy field of the current BluetoothGatt to false by reflection,
        // so the write below is not refused while a previous operation is still marked busy.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // If the field is absent or not accessible, the exception is ignored and the write is
            // still attempted.
            try {
                Class<? extends BluetoothGatt> clazz = mBLE.getmBluetoothGatt().getClass();
                Field[] declaredFields = clazz.getDeclaredFields();
                Field mDeviceBusy = clazz.getDeclaredField("mDeviceBusy");
                mDeviceBusy.setAccessible(true);
                mDeviceBusy.set(mBLE.getmBluetoothGatt(), false);
            } catch (Exception e) {
            }
            // Writes a single zero byte to the key characteristic.
            mBleCatCha.setValue(new byte[1]);
            Log.e(TAG, "readElecHandler写入数据" + mBLE.writeCharacteristic(mBleCatCha));
        }
    };
    private boolean isMualSearch=false;

    private AssistServiceConnection mConnection;

    /**
     * Stops scanning, stops the heartbeat and releases the wake lock, then starts this service
     * again, so destruction is followed by a restart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        scanLeDevice(false);
        mHeartHandler.removeMessages(0);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        Log.e(TAG, "MyService: onDestroy()");
        // unregisterReceiver throws when the receiver is not registered; that exception is ignored
        // so the restart below still runs.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        startService(new Intent(BluetoothService.this, BluetoothService.class));
    }

    /**
     * Binds to AssistService so both services can post a foreground notification under the same
     * id.
     */
    private class AssistServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "MyService: onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "MyService: onServiceConnected");
            AssistService.LocalBinder mLocalBinder = (AssistService.LocalBinder) service;
            Service s = mLocalBinder.getService();

            // Both services start foreground with the same id PID; the helper then calls
            // stopForeground(true), which removes that notification, and the binding is released.
            BluetoothService.this.startForeground(PID, getNotification());
            s.startForeground(PID, getNotification());
            s.stopForeground(true);
            // mConnection is cleared after unbinding so the next setForeground call creates a
            // fresh connection object.
            unbindService(mConnection);
            mConnection = null;
        }
    }

    /**
     * On API levels below 18 this service goes foreground directly; from 18 up the foreground step
     * happens in AssistServiceConnection once the bind completes.
     */
    public void setForeground() {

        if (Build.VERSION.SDK_INT < 18) {
            startForeground(PID, getNotification());
            return;
        }

        if (mConnection == null) mConnection = new AssistServiceConnection();
        bindService(new Intent(this, AssistService.class), mConnection, Service.BIND_AUTO_CREATE);
    }

    private Notification getNotification() {
        Intent mIntent = new Intent(this, TabMainActivity.class);
        // Tapping the notification opens TabMainActivity; request code 0 and flags 0.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, mIntent, 0);

        Notification.Builder mBuilder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("SigHome")
                .setContentText("SigHome IS RUNNING")
                .setContentIntent(mPendingIntent);

        return mBuilder.build();
    }

    private BluetoothLeClass.OnServiceDiscoverListener mOnServiceDiscover = new BluetoothLeClass.OnServiceDiscoverListener() {

        @Override
        public void onServiceDiscover(BluetoothGatt gatt) {
            // Cancels the connection timeout, marks the link as connected and then chooses
            // characteristics for the current action.
            timeOutHandler.removeMessages(0);
            isconnect = true;
            connectService(gatt);
        }
    };

    private static final String TAG = "BluetoothService";

    /**
     * Connection timeout: closes the link and resets action state; mHandAction, if set, is kept as
     * the action, otherwise the target address is cleared, and then scanning restarts.
     */
    private Handler timeOutHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            LogUtil.LogCatToFile(TAG, "连接超时触发 重新扫描");
            isconnect = false;
            mBLE.close();
            mAction = null;
            if (mHandAction != null) {
                mAction = mHandAction;
            } else {
                mNeedMac = null;
            }
            isOpen = false;
            mHandler.post(run);
        }
    };
    /**
     * Read results continue the chains started in connectService and handCmdMessage: key reads
     * lead to sendData or executeAction, and version or electricity reads lead to executing
     * mAction.
     */
    private BluetoothLeClass.OnDataAvailableListener mOnDataAvailable = new BluetoothLeClass.OnDataAvailableListener() {
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         final BluetoothGattCharacteristic characteristic, int status) {

            // During finger setup every read result is ignored.
            if (mAction instanceof PersonFingerSetAction) { //进入人员设置，屏闭任何表中通知
                return;
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The UUID is lowercased so it matches the lowercase constants in the switch.
                String key = characteristic.getUuid().toString().toLowerCase();

                int k = -1;
                switch (key) {
                    case UUID_MASTER_VERSION: //主板版本
                        k = 0;
                        break;
                    case UUID_GET_AES_KEY_DATA: //主板动态密钥
                        k = 1;
                        break;
                    case UUID_GET_OPEN_RECORD_DATA://开门记录
                        k = 2;
                        break;
                }

                // Case 0 only stores the read value as the dynamic key; case 1 also continues with
                // sendData; case 2 runs the action on the open-record characteristic.
                switch (k) {
                    case 0: { //主板版本
                        byte[] dataBuffer = characteristic.getValue();
                        if (mAction != null) {
                            mAction.setDynamicKey(dataBuffer);
                        }
                        break;
                    }
                    case 1: {
                        byte[] dataBuffer = characteristic.getValue();
                        if (mAction != null) {
                            mAction.setDynamicKey(dataBuffer);
                        }
                    }
                        // Runs even when mAction is null; handCmdMessage then disconnects.
                        sendData();
                        break;
                    case 2: {
                        byte[] dataBuffer = characteristic.getValue();
                        if (mAction != null) {
                            mAction.setDynamicKey(dataBuffer);
                        }
                        mStatus = STEP_SENDDATA;
                        // Notifications on the record characteristic are enabled before the action
                        // writes to it, so the device's reply can be received.
                        mBLE.setCharacteristicNotification(mRecordBleCatCha, true);
                        if (mAction == null) {
                            LogUtil.LogCatToFile(TAG, "主动断开 7 ");
                            return;
                        }
                        mAction.executeAction(mBLE, mRecordBleCatCha);
                    }
                    break;
                    default:
                        // Any read not matched above is either the version characteristic or, in
                        // the else branch, the electricity value.
                        if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_VERSION_KEY_DATA)) {
                            currentVer = new String(characteristic.getValue());
                            // Version-only reads report the version at once with electricity "0"
                            // and then disconnect without running a command.
                            if (mAction instanceof ReadVersionAction) {
                                mAction.result(status, currentVer, "0");
                                mBLE.disconnect();
                            } else {
                                Log.e(TAG, "onCharRead  read " + characteristic.getUuid().toString() + " -> " + currentVer);
                                // The version arrived, so the pending result timeout is cancelled
                                // before the next step.
                                cmdHandler.removeMessages(0);
                                // For non-gateban locks the electricity level is read once before
                                // the command runs; isNeedElec is cleared so the following read
                                // leads straight to executeAction.
                                if (isNeedElec && mElecBleCatCha != null) {
                                    mBLE.readCharacteristic(mElecBleCatCha);
                                    isNeedElec = false;
                                } else {
                                    mAction.executeAction(mBLE, mBleCatCha);
                                }
                            }
                        } else {
                            // The first byte is taken as a signed Java byte: 0x50 gives "80",
                            // while 0xC8 gives "-56".
                            cuurrentElec = (int) characteristic.getValue()[0] + "";
                            Log.e(TAG, "onCharRead  read " + characteristic.getUuid().toString() + " -> " + cuurrentElec);
                            mAction.executeAction(mBLE, mBleCatCha);
                            cmdHandler.removeMessages(0);
                        }
                        break;
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // Any write result cancels the pending result timeout.
            cmdHandler.removeMessages(0);
            // Writes on the no-response characteristic produce no result here.
            if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_NO_RESPONSE_WRITE)) {
                return;
            }
            // Status 133 ends the connection with no result reported.
            if (status == 133) {

                mBLE.disconnect();

                return;
            }

            // For DeviceInitAction and new-model locks the result comes through the two-argument
            // callback below, so nothing is done here.
            if (mAction instanceof DeviceInitAction || (mConnectingDevice != null && mConnectingDevice.isNewBleModle())) {

            } else {
                Log.e(TAG, "发送数据 成功" + status + "手动开门:" + (new Date().getTime() - shoudong) + "自动开门:" + (new Date().getTime() - zidong));
                if (mAction instanceof OTAUpdateAction) {

                } else if (mAction instanceof MasterOTAAction) {


                }

                if (mAction == null) {
                    return;
                }
                // Saved so the result timeout in cmdHandler reports the same status.
                currentStatus = status;

                // An open with a version characteristic reports status, version and electricity
                // and clears isOpen unless the action is an OTA update.
                if (mAction instanceof OpenAction && mVersionBleCatCha != null) {
                    if (!(mAction instanceof OTAUpdateAction)) {
                        LogUtil.LogCatToFile(TAG, "主动断开  8");
                        isOpen = false;
                    }
                    cmdHandler.removeMessages(0);
                    mAction.result(currentStatus, currentVer, cuurrentElec);
                    if (!(mAction instanceof OTAUpdateAction)) {
                        LogUtil.LogCatToFile(TAG, "主动断开  9");
                        isOpen = false;
                    }

                } else if (!(mAction instanceof SetAesAction) && !(mAction instanceof SetPeripheralKeyAction)) {
                    // Any other action except SetAesAction and SetPeripheralKeyAction reports and
                    // clears isOpen unless it is an OTA update.
                    cmdHandler.removeMessages(0);
                    mAction.result(status, currentVer, cuurrentElec);
                    if (!(mAction instanceof OTAUpdateAction)) {
                        LogUtil.LogCatToFile(TAG, "主动断开 1 ");
                        isOpen = false;
                    }
                } else {
                    // SetAesAction and SetPeripheralKeyAction report without clearing isOpen, so
                    // auto-open stays blocked after them.
                    if (mAction instanceof SetPeripheralKeyAction) {
                        mAction.result(status, currentVer, cuurrentElec);
                    } else {
                        mAction.result(status, currentVer, cuurrentElec);
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic) {
            Log.e(TAG, "onCharWrite " + gatt.getDevice().getName()
                    + " write "
                    + characteristic.getUuid().toString() + " -> "
                    + new String(characteristic.getValue()));
            // For DeviceInitAction or new-model locks the raw characteristic bytes go to
            // notifyResult; otherwise only an OTAUpdateAction receives the characteristic through
            // otaGetResult.
            if (mAction instanceof DeviceInitAction || (mConnectingDevice != null && mConnectingDevice.isNewBleModle())) {
                if (mAction != null) {
                    mAction.notifyResult(characteristic.getValue());
                }
                return;
            }
            if (mAction != null) {

                if (mAction instanceof OTAUpdateAction) {
                    ((OTAUpdateAction) mAction)
                            .otaGetResult(characteristic);
                }
            }
        }
    };

    /**
     * Handler on the thread that creates the service; it posts and delays the run rescan task.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the device brand; scanLeDevice uses classic discovery when it contains "samsung" or
     * "SAMSUNG".
     */
    private String phoneType = Build.BRAND;

    /**
     * Called once services are discovered; picks the characteristics for the lock generation and
     * starts the first step for the current action.
     */
    private void connectService(BluetoothGatt gatt) {
        // Second-generation path: only the write and notify characteristics are fetched and
        // notifications are enabled; the command itself is not started here.
        if ((mConnectingDevice != null && mConnectingDevice.isNewBleModle()) || mAction instanceof DeviceInitAction) {
            //二代的流程
            mBleGatservice = gatt.getService(UUID
                    .fromString(NEW_BLE_SERVICE_UUID));
            //用来写入数据
            mNewModleBleCatCha = mBleGatservice
                    .getCharacteristic(UUID
                            .fromString(NEW_BLE_UUID_KEY_DATA));
            //用来监听
            mNotifyBleCatCha = mBleGatservice
                    .getCharacteristic(UUID
                            .fromString(NEW_BLE_UUID_NITIFY));
            mBLE.setCharacteristicNotification(mNotifyBleCatCha, true);
            cmdHandler.removeMessages(0);
        } else {
            mBleGatservice = gatt.getService(UUID
                    .fromString(SERVICE_UUID));

            // The older service UUID is tried first and the first-generation one is the fallback;
            // if neither is present the link is dropped.
            if (mBleGatservice == null) {
                mBleGatservice = gatt.getService(UUID
                        .fromString(SERVICE_FIRST_UUID));
            }
            if (mBleGatservice == null) {
                mBLE.disconnect();
                LogUtil.LogCatToFile(TAG, "主动断开  5");
                LogUtil.LogCatToFile(TAG, "mBleGatservice==null");
                return;
            }
            mBleCatCha = mBleGatservice
                    .getCharacteristic(UUID
                            .fromString(UUID_KEY_DATA));
            mVersionBleCatCha = mBleGatservice
                    .getCharacteristic(UUID
                            .fromString(UUID_VERSION_KEY_DATA));
            mElecBleCatCha = mBleGatservice
                    .getCharacteristic(UUID
                            .fromString(UUID_ELECTRICITY_KEY_DATA));
            mAESBleCatCha = mBleGatservice
                    .getCharacteristic(UUID
                            .fromString(UUID_GET_AES_KEY_DATA));

            mRecordBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(UUID_GET_OPEN_RECORD_DATA));

            mNoResponseBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(UUID_NO_RESPONSE_WRITE));
            // The no-response characteristic is switched to write-without-response and handed over
            // only when the action is a master-board OTA.
            if (mNoResponseBleCatCha != null && mAction instanceof MasterOTAAction) {
                mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                ((MasterOTAAction) mAction).setNoRresponse(mNoResponseBleCatCha);
            }

            // An open on a lock with the AES characteristic reads the dynamic key first; the read
            // callback (case 1) then calls sendData.
            if (mAESBleCatCha != null && mAction instanceof OpenAction) {
                mBLE.readCharacteristic(mAESBleCatCha);
            } else {
                if (mAction instanceof ReadOpenRecordAction) {
                    if (mRecordBleCatCha == null) {
                        // Status 255 with empty strings is reported when the lock has no
                        // open-record characteristic, and the connection stays open.
                        mAction.result(255, "", "");
                    } else {
                        mBLE.readCharacteristic(mRecordBleCatCha);
                    }
                } else {
                    sendData();
                }
            }
        }
    }

    /**
     * Requires the key characteristic; without it the link is dropped. Otherwise notifications on
     * it are enabled before any command is sent.
     */
    private void sendData() {
        if (mBleCatCha == null) {
            mBLE.disconnect();
            LogUtil.LogCatToFile(TAG, "主动断开 6 ");
            LogUtil.LogCatToFile(TAG, "mBleCatCha==null");
            return;
        }
        mStatus = STEP_SENDDATA;
        mBLE.setCharacteristicNotification(mBleCatCha, true);
        handCmdMessage();
    }

    /**
     * Starts the command or the reads that come before it; for an open the chain is version, then
     * electricity if needed, then executeAction.
     */
    private void handCmdMessage() {
        if (mAction == null) {
            mBLE.disconnect();
            LogUtil.LogCatToFile(TAG, "主动断开  4");
            return;
        }
        // Version and electricity are reset so a result never carries values from an earlier
        // connection.
        currentVer = "";
        cuurrentElec = "";
        // The read result then runs the action from onCharacteristicRead.
        if (mAction instanceof OpenAction && mVersionBleCatCha != null) {
            mBLE.readCharacteristic(mVersionBleCatCha);
            return;
        }
        // SetPeripheralKeyAction is never executed directly here: it only reads the version when
        // asked, and that read result executes it; if no version read is asked for, nothing is
        // sent.
        if (mAction instanceof SetPeripheralKeyAction) {
            if (((SetPeripheralKeyAction) mAction).isNeedReadVersion()) {
                if (mVersionBleCatCha != null) {
                    mBLE.readCharacteristic(mVersionBleCatCha);
                }
            }
        } else {
            mAction.executeAction(mBLE, mBleCatCha);
        }
    }

    /**
     * Each LE scan hit is passed to handlerBluetoothDevice, the same path used for classic
     * discovery results.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            handlerBluetoothDevice(device, rssi);
        }
    };

    /**
     * Decides from one scan hit whether to start a command: auto-open or blacklist setup when no
     * target address is set, otherwise a match on the target. For example, with RIIS_VALUE 45, an
     * auto-open lock seen at rssi -40 and idle state starts an OpenAction.
     */
    private void handlerBluetoothDevice(BluetoothDevice device, int rssi) {
        // Any result cancels the 7 s LE scan timeout, so it fires only after 7 s of silence.
        cmdHandler.removeMessages(1);
        // Positive values are discarded; discovery results without an RSSI extra get the default 1
        // and are dropped here.
        if (rssi > 0) {
            Log.e(TAG,"扫描异常出现大于0的数" + rssi);
            return;
        }
        String name = device.getName() + "";
        if (device.getName() == null) {
            name = "";
        }
        // 如果有任务中 过滤扫描
        if (TextUtils.isEmpty(mNeedMac)) {
            // 信号足够强、不在开门状态且没有任务时
            if (rssi > -RIIS_VALUE && !isOpen && mAction == null) {
                // The known-device map is checked with both lowercase and uppercase forms of the
                // address.
                if (BaseApplication.mAllDeviceMap.containsKey(device
                        .getAddress().toLowerCase())
                        || BaseApplication.mAllDeviceMap
                        .containsKey(device.getAddress().toUpperCase())) {
                    Log.e(TAG, "搜索到设备");
                    Device lockDevice = BaseApplication.mAllDeviceMap
                            .get(device.getAddress().toLowerCase());
                    if (lockDevice == null) {
                        lockDevice = BaseApplication.mAllDeviceMap
                                .get(device.getAddress().toUpperCase());
                    }
                    // 不是在开门记录
                    if (!mOpenRecordMap.containsKey(device.getAddress())
                            || (System.currentTimeMillis() / 1000 - mOpenRecordMap
                            .get(device.getAddress())) > (lockDevice
                            .isGateban() ? 2 : 10)) {
                        // Reached only when the device has no recent open or its cooldown has
                        // passed: 2 s for gateban devices and 10 s for others. For a non-gateban
                        // lock opened at second 100, a hit at second 105 gives 5 > 10, which is
                        // false, so it is skipped.
                        if (lockDevice != null
                                && lockDevice.getIs_auto_open().equals("1")) {// 自动开门
                            if (!BaseApplication.mBLueKeysMap.containsKey(lockDevice
                                    .getDeviceid())) {
                                isOpen = false;
                            } else {
                                DownBluetoothKeysResult.KeyListBean keyBean = BaseApplication.mBLueKeysMap
                                        .get(lockDevice.getDeviceid());
                                if (keyBean != null) {
                                    // Auto-open does not broadcast a status, and scanning stops
                                    // before connecting so no second action starts.
                                    isNeedBorad = false;
                                    scanLeDevice(false);
                                    mAction = new OpenAction(
                                            lockDevice.getMac(),
                                            keyBean.getKeys().getBle_key(),
                                            lockDevice.getName(), lockDevice.getDeviceid(), keyBean
                                            .getKeys().getBle_key_id());
                                    // The connection runs on the executor thread; ActionRunnable
                                    // re-checks the key's time window before connecting.
                                    executorService.execute(new ActionRunnable(
                                            device));
                                    // Records the attempt time that the cooldown check above
                                    // compares against.
                                    mOpenRecordMap.put(device.getAddress(),
                                            System.currentTimeMillis() / 1000);
                                    Log.e(TAG, "启动自动开锁 mac==="
                                            + lockDevice.getMac() + "   deviceid=="
                                            + lockDevice.getDeviceid());
                                    return;
                                } else {
                                    isOpen = false;
                                }
                            }
                        } else {
                            isOpen = false;
                        }
                    }
                }
            }

            // Runs even when the auto-open branch was not taken; a device whose name is in the
            // blacklist-setting map gets a BlackSetAction with the first entry in its list, but
            // only while no other action is set.
            if (mAction == null && BaseApplication.mSetBlackMap.containsKey(device.getName())) {
                scanLeDevice(false);
                mAction = new BlackSetAction(device.getAddress(), device.getName(), BaseApplication.mSetBlackMap.get(device.getName()).get(0));
                executorService.execute(new ActionRunnable(
                        device));
            }
        } else {
            // 安装时候
            if (device.getAddress().equalsIgnoreCase(mNeedMac)
                    || (!TextUtils.isEmpty(device.getName()) && device
                    .getName().equalsIgnoreCase(mNeedMac))) {// MAC根据规则
                Log.e(TAG, "发现设备");
                // Targeted mode: a broadcast with result 0 is sent, and mNeedMac is cleared so
                // later hits go back to auto-open handling.
                isNeedBorad = true;
                LogUtil.LogCatToFile(TAG, "mac :" + device.getAddress() + "rssi:" + rssi);
                scanLeDevice(false);
                boardcastStatus(0);
                mNeedMac = null;
                // A MAC lookup only needs the address: it is reported, the action is cleared and
                // scanning resumes without connecting.
                if (mAction instanceof GetMacAction) {
                    ((GetMacAction) mAction).notifyMacAddress(device
                            .getAddress());
                    mAction = null;
                    scanLeDevice(true);
                } else if (mAction instanceof SetPeripheralKeyAction) {
                    ((SetPeripheralKeyAction) mAction).checkBlack(device.getAddress(), new SetPeripheralKeyAction.BlackListener() {
                        @Override
                        public void isBlack(boolean isBack) {
                            // The blacklist check answers asynchronously; a blacklisted device
                            // resumes scanning, otherwise the connection is queued.
                            if (isBack) { //黑名单直接跳扫描
                                scanLeDevice(true);
                            } else {
                                executorService.execute(new ActionRunnable(device));
                            }
                        }
                    });
                } else {
                    // Every other targeted action connects directly; only OpenAction records the
                    // time for the auto-open cooldown.
                    executorService.execute(new ActionRunnable(device));
                    if (mAction instanceof OpenAction) {
                        mOpenRecordMap.put(device.getAddress(), System.currentTimeMillis() / 1000);
                    }
                }
            }
        }
    }

    /**
     * Executed on the single-thread executor so only one connection attempt runs at a time.
     */
    class ActionRunnable implements Runnable {
        BluetoothDevice mDeivce;

        public ActionRunnable(BluetoothDevice device) {
            mDeivce = device;
        }

        @Override
        public void run() {
            // Only OpenAction is checked against the key's time window; every other action
            // connects without the check.
            if (validateDevice(mDeivce.getAddress()) || !(mAction instanceof OpenAction)) {
                connectDevice(mDeivce);
            } else {
                // A rejected open clears the action and isOpen and restarts scanning on the main
                // handler.
                mAction = null;
                isOpen = false;
                mHandler.post(run);
            }
        }
    }

    /**
     * True when the device is known and its key is valid at the server-adjusted time; as a side
     * effect it sets isNeedElec, false for gateban devices and true otherwise.
     */
    private boolean validateDevice(String address) {
        long timeDiff = BaseApplication.getInstance().getPreferenceConfig()
                .getLong("timeDiff", Long.valueOf(0));
        // The stored timeDiff in seconds is added to the local clock; with local time 1000 and
        // timeDiff 30, nowTime is 1030.
        long nowTime = System.currentTimeMillis() / 1000 + timeDiff;
        // The map is looked up only with the lowercase address.
        Device z1 = BaseApplication.mAllDeviceMap.get(address.toLowerCase());
        if (z1 == null) {
            return false;
        }
        DownBluetoothKeysResult.KeyListBean z2 = BaseApplication.mBLueKeysMap
                .get(z1.getDeviceid());
        if (z2 == null) {
            return false;
        } else {
            // Begin and end both "0" mean a key with no time limit, which is always accepted.
            if (z2.getKeys().getValid_time().getEnd_time().equals("0")
                    && z2.getKeys().getValid_time().getBegin_time()
                    .equals("0")) {
                Logger.e("修改后时间",
                        "管理员开锁");
                if (z1.isGateban()) {
                    isNeedElec = false;
                } else {
                    isNeedElec = true;
                }
                return true;
            }
            // Outside the window is rejected: with begin 1000 and end 2000, nowTime 2500 fails and
            // 1500 passes. Non-numeric times would make Long.valueOf throw.
            if (nowTime > Long.valueOf(z2.getKeys()
                    .getValid_time().getEnd_time())
                    || nowTime < Long.valueOf(z2.getKeys()
                    .getValid_time().getBegin_time())) {
                return false;
            } else {
                Logger.e("修改后时间",
                        "在有效时间内");
                if (z1.isGateban()) {
                    isNeedElec = false;
                } else {
                    isNeedElec = true;
                }
                return true;
            }
        }

    }

    /**
     * Connects by address string, uppercased; unlike the device overload it does not stop scanning
     * or cancel the pending rescan.
     */
    private void connectDevice(String address) {
        mStatus = STEP_CONNECTING;
        mBLE.connect(address.toUpperCase());
        Log.e(TAG, "开始连接");
        LogUtil.LogCatToFile(TAG, "connecting to  device:" + failedNum + "/" + successNum + "/" + totalNum + "/" + connectedNum + "/" + (++connectNum));
    }

    private void connectDevice(BluetoothDevice device) {
        mStatus = STEP_CONNECTING;
        // LE scan and any pending rescan are stopped before connecting so no new scan result
        // changes mAction mid-connection.
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        mHandler.removeCallbacks(run);
        mBLE.connect(device.getAddress());
        Log.e(TAG, "开始连接");
        LogUtil.LogCatToFile(TAG, "connecting to  device:" + failedNum + "/" + successNum + "/" + totalNum + "/" + connectedNum + "/" + (++connectNum));
    }

    /**
     * Rescan task posted by timeouts, rejected opens and the discovery timer.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(true);
        }
    };

    /**
     * true starts a scan only while the adapter is enabled and isScan is set; false stops either
     * scan type. With no adapter it does nothing.
     */
    private void scanLeDevice(boolean enable) {
        if (mBluetoothAdapter == null) {
            return;
        }
        if (enable) {
            mHandler.removeCallbacks(run);
            // Starting a scan always clears isOpen, so the next qualifying device can be
            // auto-opened.
            isOpen = false;
            Log.e(TAG, "启动扫描");
            mStatus = STEP_SEARCHING;
            if (mBluetoothAdapter.isEnabled() && isScan) {
                // Samsung-branded phones use classic discovery for 10 s and then rescan through
                // run; the results arrive through the ACTION_FOUND receiver.
                if (phoneType.contains("samsung") || phoneType.contains("SAMSUNG")) {
                    mBluetoothAdapter.cancelDiscovery();
                    mBluetoothAdapter.startDiscovery();
                    mHandler.postDelayed(run, SCAN_TIME);
                } else {

                    // Stopping before starting avoids registering the same callback twice; a 7 s
                    // timeout (message 1) is then armed.
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    mBluetoothAdapter.startLeScan(mLeScanCallback);

                    cmdHandler.removeMessages(1);
                    cmdHandler.sendEmptyMessageDelayed(1, 7000);

                }

            }
        } else {
            // Pending rescans and the scan timeout are cancelled as well, so scanning does not
            // restart by itself.
            mHandler.removeCallbacks(run);
            cmdHandler.removeMessages(1);
            if (phoneType.contains("samsung") || phoneType.contains("SAMSUNG")) {
                mBluetoothAdapter.cancelDiscovery();
            } else {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }



    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A system clock change re-downloads keys because the validity checks depend on the
            // clock; its failure is handled at once, without the heartbeat failure counter.
            if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED)) {
                Logger.e("后台时间变化", "时间改变啦");
                new DownBlueKeyPresenterImpl(new BluekeyFailed() {
                    @Override
                    public void failed() {
                        if (BaseActivity.isBackground) {
                            BaseApplication.getInstance().exitApp(false);
                        } else {
                            CustomToast toast = new CustomToast(AppManager.getAppManager().currentActivity());
                            toast.setShowContent(getString(R.string.str_relogin_hint));
                            toast.show();
                            AppManager.getAppManager().reloginAction();
                        }
                    }
                }).downBluetoothKeysAction(new DownBluetoothKeysRequest());
            } else if (intent.getAction().equals(
                    BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A default of 1 marks a missing RSSI, which handlerBluetoothDevice then ignores.
                short rssi = intent
                        .getShortExtra(BluetoothDevice.EXTRA_RSSI,
                                (short) 1);
                handlerBluetoothDevice(device, rssi);
            }
        }
    };

    /**
     * Sends the bind status broadcast only after a targeted device was found, so auto-open never
     * sends it.
     */
    private void boardcastStatus(int result) {
        if (isNeedBorad) {
            Intent intent = new Intent();
            intent.setAction("sighoe_gateban_bind_status_action");
            intent.putExtra("extra_gateban_status", result);
            sendBroadcast(intent);
        }

    }
}
