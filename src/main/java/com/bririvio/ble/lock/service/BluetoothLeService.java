/*
 * Keeps one BLE GATT connection to a lock device. It connects by address, asks for a larger MTU,
 * discovers four known services, subscribes to notifications and writes command bytes to the
 * matching write characteristic. Callers choose the current operation by setting
 * AppConstant.curAction before they write. When a notification arrives, onCharacteristicChanged
 * pairs that value with the source characteristic's UUID to pick an action string, and receiveData
 * broadcasts the payload within this app; replies on the lock channel also go to a result listener
 * held in one of the device manager classes. initialize must succeed first, because connect
 * refuses to run while the adapter is null.
 */
package com.bririvio.ble.lock.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bririvio.ble.lock.ble.AppConstant;
import com.bririvio.ble.lock.device.CardManager;
import com.bririvio.ble.lock.device.FingerManager;
import com.bririvio.ble.lock.device.InitManager;
import com.bririvio.ble.lock.device.PassManager;
import com.bririvio.ble.lock.device.TimeManager;
import com.bririvio.ble.lock.device.TokenManager;
import com.bririvio.ble.lock.device.UnLockManager;
import com.bririvio.ble.lock.utils.ByteUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Bound service: onBind hands out a LocalBinder whose getService returns this instance. Connection
 * results reach callers two ways, as package-limited broadcasts and through the OnConnectListener
 * that connectDevice stores. The discovered characteristics, MTU_MAX and the static instance slot
 * are static, so every instance of the service shares them.
 */
public class BluetoothLeService extends Service {

    private final static String TAG = "BluetoothLeService";
    /**
     * These states are written to mConnectionState. connect sets CONNECTING after it starts an
     * attempt, and the GATT callback sets CONNECTED or DISCONNECTED when the link changes.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    /**
     * Broadcast action names. broadcastUpdate and receiveData both call setPackage with this app's
     * package, so each intent goes only to receivers inside this app.
     */
    public final static String ACTION_GATT_CONNECTED = "com.bririvio.ble.lock.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.bririvio.ble.lock.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.bririvio.ble.lock.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.bririvio.ble.lock.ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA = "com.bririvio.ble.lock.EXTRA_DATA";
    public final static String ACTION_GATT_NOT_DISCOVERY_SERVICE = "com.bririvio.ble.lock.ACTION_GATT_NOT_DISCOVERY_SERVICE";
    public final static String GATT_STATUS_133 = "com.bririvio.ble.lock.GATT_STATUS_133";//异常断开 133
    public final static String ACTION_DINGYUE_FEE7_FAIL = "com.bririvio.ble.lock.ACTION_DINGYUE_FEE7_FAIL";//订阅 fee7 失败  0x0
    public final static String ACTION_DINGYUE_FEE8_FAIL = "com.bririvio.ble.lock.ACTION_DINGYUE_FEE8_FAIL";//订阅 fee8 失败
    public final static String ACTION_DINGYUE_FEE9_FAIL = "com.bririvio.ble.lock.ACTION_DINGYUE_FEE9_FAIL";//订阅 fee9 失败
    public final static String ACTION_DINGYUE_FEEA_FAIL = "com.bririvio.ble.lock.ACTION_DINGYUE_FEEA_FAIL";//订阅 feea 失败
    public final static String ACTION_BLE_ENABLE_FAIL = "com.bririvio.ble.lock.ACTION_BLE_ENABLE_FAIL";//蓝牙未打开
    public static final UUID UUID_HEART_RATE_MEASUREMENT =
            UUID.fromString(SampleGattAttributes.HEART_RATE_MEASUREMENT);
    public final static UUID UUID_LOCK_SERVICE = UUID.fromString(SampleGattAttributes.LOCK_SERVICE);//固件升级与获取token的服务
    /**
     * Each service has a read characteristic and a write characteristic. onServicesDiscovered
     * looks up each pair only inside its own service object, so the same UUID under a different
     * service is not picked up.
     */
    public final static UUID UUID_LOCK_CHARACTERISTIC_READ = UUID.fromString(SampleGattAttributes.LOCK_CHARACTERISTIC_READ);
    public final static UUID UUID_LOCK_CHARACTERISTIC_WRITE = UUID.fromString(SampleGattAttributes.LOCK_CHARACTERISTIC_WRITE);
    public final static UUID UUID_LOCK_DOWNLOAD_FINGER_SERVICE = UUID.fromString(SampleGattAttributes.LOCK_DOWNLOAD_FINGER_SERVICE);//下载指纹与获取日志的服务
    public final static UUID UUID_LOCK_CHARACTERISTIC_READ_FINGER = UUID.fromString(SampleGattAttributes.LOCK_CHARACTERISTIC_READ_FINGER);
    public final static UUID UUID_LOCK_CHARACTERISTIC_WRITE_FINGER = UUID.fromString(SampleGattAttributes.LOCK_CHARACTERISTIC_WRITE_FINGER);
    public final static UUID UUID_LOCK_TEST_SERVICE = UUID.fromString(SampleGattAttributes.LOCK_TEST_SERVICE);//测试 服务
    public final static UUID UUID_LOCK_CHARACTERISTIC_READ_TEST = UUID.fromString(SampleGattAttributes.LOCK_CHARACTERISTIC_READ_TEST);
    public final static UUID UUID_LOCK_CHARACTERISTIC_WRITE_TEST = UUID.fromString(SampleGattAttributes.LOCK_CHARACTERISTIC_WRITE_TEST);
    public final static UUID UUID_LOCK_CLOUD_PARSE_SERVICE = UUID.fromString(SampleGattAttributes.LOCK_CLOUD_PARSE_SERVICE);//云解服务
    public final static UUID UUID_LOCK_CHARACTERISTIC_READ_CLOUD_PARSE = UUID.fromString(SampleGattAttributes.LOCK_CHARACTERISTIC_READ_CLOUD_PARSE);
    public final static UUID UUID_LOCK_CHARACTERISTIC_WRITE_CLOUD_PARSE = UUID.fromString(SampleGattAttributes.LOCK_CHARACTERISTIC_WRITE_CLOUD_PARSE);

    public final static String ACTION_TO_DOWNLOAD_FINGER = "com.bririvio.ble.lock.ACTION_TO_DOWNLOAD_FINGER";//下载指纹

    public final static String ACTION_BLE_LOG_SWITCH = "com.bririvio.ble.lock.ACTION_BLE_LOG_SWITCH";//设置 调试日志

    /**
     * Many of these strings also serve as values of AppConstant.curAction. onCharacteristicChanged
     * compares curAction with them one by one to decide which action an incoming notification is
     * reported under.
     */
    public final static String ACTION_RECEIVE_LOG_RECORD = "com.bririvio.ble.lock.ACTION_RECEIVE_LOG_RECORD";//接收 日志记录
    public final static String ACTION_LOOK_LOCK_LOG_TOTAL = "com.bririvio.ble.lock.ACTION_LOOK_LOCK_LOG_TOTAL";//查看识别设备指纹编号
    public final static String ACTION_LOOK_LOCK_LOG_PAGE = "com.bririvio.ble.lock.ACTION_LOOK_LOCK_LOG_PAGE";//查看识别设备指纹特征
    public final static String ACTION_SELECT_INIT = "com.bririvio.ble.lock.ACTION_SELECT_INIT";//查询设备是否初始化
    public final static String ACTION_RESTORE_FACTORY_SETTING = "com.bririvio.ble.lock.ACTION_RESTORE_FACTORY_SETTING";//恢复出厂设置
    public final static String ACTION_BATTERY_INFO = "com.bririvio.ble.lock.ACTION_BATTERY_INFO";//读取电池电量信息
    public final static String ACTION_SET_SYSTEM_TIME = "com.bririvio.ble.lock.ACTION_SET_SYSTEM_TIME";//设置系统时间
    public final static String ACTION_GET_TOKEN = "com.bririvio.ble.lock.ACTION_GET_TOKEN";//获取token
    public final static String ACTION_SET_IP = "com.bririvio.ble.lock.ACTION_SET_IP";//设置IP
    public final static String ACTION_GET_IP_ADDRESS = "com.bririvio.ble.lock.ACTION_GET_IP_ADDRESS";//获取ip地址
    public final static String ACTION_OPEN_LOCK = "com.bririvio.ble.lock.ACTION_OPEN_LOCK";//开锁
    public final static String ACTION_MODIFY_OPEN_LOCK_PASSWORD = "com.bririvio.ble.lock.ACTION_MODIFY_OPEN_LOCK_PASSWORD";//修改开锁密码
    public final static String ACTION_SET_PASSWORD_TIME = "com.bririvio.ble.lock.ACTION_SET_PASSWORD_TIME";//设置密码 密码的生效时间
    public final static String ACTION_ADD_OPEN_LOCK_PASSWORD = "com.bririvio.ble.lock.ACTION_ADD_OPEN_LOCK_PASSWORD";//添加开锁密码
    public final static String ACTION_DELETE_USER_PASS = "com.bririvio.ble.lock.ACTION_DELETE_USER_PASS";//删除开锁密码
    public final static String ACTION_READ_ID_CARD = "com.bririvio.ble.lock.ACTION_READ_ID_CARD";//读取身份证信息
    public final static String ACTION_INQUIRE_CARD_NO = "com.bririvio.ble.lock.ACTION_INQUIRE_CARD_NO";//查询卡号
    public final static String ACTION_ADD_DOOR_CARD = "com.bririvio.ble.lock.ACTION_ADD_DOOR_CARD";//添加门禁卡(新)
    public final static String ACTION_DELETE_DOOR_CARD = "com.bririvio.ble.lock.ACTION_DELETE_DOOR_CARD";//删除门禁卡(新)
    public final static String ACTION_DELETE_USER_CARD = "com.bririvio.ble.lock.ACTION_DELETE_USER_CARD";//删除门禁卡(旧)
    public final static String ACTION_DOWNLOAD_FINGER = "com.bririvio.ble.lock.ACTION_DOWNLOAD_FINGER";//下载指纹
    public final static String ACTION_ADD_FINGERPRINT = "com.bririvio.ble.lock.ACTION_ADD_FINGERPRINT";//添加指纹
    public final static String ACTION_ADD_FINGERPRINT_COLLECTOR = "com.bririvio.ble.lock.ACTION_ADD_FINGERPRINT_COLLECTOR";//添加指纹采集器
    public final static String ACTION_DELETE_USER_FINGER = "com.bririvio.ble.lock.ACTION_DELETE_USER_FINGER";//删除手机指纹
    public final static String ACTION_DELETE_FINGERPRINT = "com.bririvio.ble.lock.ACTION_DELETE_FINGERPRINT";//删除指纹
    public final static String ACTION_SET_CARD_TIME = "com.bririvio.ble.lock.ACTION_SET_CARD_TIME";//设置门禁卡生效时间(新)
    public final static String ACTION_SET_FINGER_TIME = "com.bririvio.ble.lock.ACTION_SET_FINGER_TIME";//设置手机指纹时间
    public final static String ACTION_SET_WIFI_NET = "com.bririvio.ble.lock.ACTION_SET_WIFI_NET";//设置wifi网络
    public final static String ACTION_SET_WIFI_PASSWORD = "com.bririvio.ble.lock.ACTION_SET_WIFI_PASSWORD";//设置wifi密码
    public final static String ACTION_START_LOG_RECORD_TRANSPORT = "com.bririvio.ble.lock.ACTION_START_LOG_RECORD_TRANSPORT";//开启 日志记录传输
    public final static String ACTION_SELECT_PASS = "com.bririvio.ble.lock.ACTION_SELECT_PASS";//根据索引号查询密码数据(新)
    public final static String ACTION_SELECT_PASS_TIME = "com.bririvio.ble.lock.ACTION_SELECT_PASS_TIME";//根据索引号查询密码生效时间(新)
    public final static String ACTION_SELECT_ALL_PASS_TIME = "com.bririvio.ble.lock.ACTION_SELECT_ALL_PASS_TIME";//查询所有密码生效时间(新)
    public final static String ACTION_SELECT_CARD = "com.bririvio.ble.lock.ACTION_SELECT_CARD";//根据索引号查询卡号(新)
    public final static String ACTION_SELECT_CARD_TIME = "com.bririvio.ble.lock.ACTION_SELECT_CARD_TIME";//根据索引号查询卡号生效时间(新)
    public final static String ACTION_SELECT_FINGER_TIME = "com.bririvio.ble.lock.ACTION_SELECT_FINGER_TIME";//根据索引号查询手机指纹生效时间(新)
    public final static String ACTION_TO_GET_TOKEN = "com.bririvio.ble.lock.ACTION_TO_GET_TOKEN";//获取token
    public final static String ACTION_SET_VOLUME = "com.bririvio.ble.lock.ACTION_SET_VOLUME";//设置系统音量
    public final static String ACTION_SET_VOLUME_SWITCH = "com.bririvio.ble.lock.ACTION_SET_VOLUME_SWITCH";//设置系统静音开关
    public final static String ACTION_CAT_EYE_SET_NET = "com.bririvio.ble.lock.ACTION_CAT_EYE_SET_NET";//设置猫眼联网
    public final static String ACTION_TO_GET_KEY = "com.bririvio.ble.lock.ACTION_TO_GET_KEY";
    public final static String ACTION_SET_OPEN_CARD_KEY = "com.bririvio.ble.lock.ACTION_SET_OPEN_CARD_KEY";//设置门禁密钥
    public final static String ACTION_READ_CARD = "com.bririvio.ble.lock.ACTION_READ_CARD";//读取门禁卡
    public final static String ACTION_RESET_DEVICE = "com.bririvio.ble.lock.ACTION_RESET_DEVICE";//复位设备

    /**
     * When curAction holds one of the upgrade actions or ACTION_START_UPLOAD_FINGER, data on the
     * finger read characteristic is hex-encoded and broadcast by receiveData.
     * ACTION_UPGRADE_FIRMWARE also skips the 100 ms pause that writeCommon adds before most
     * writes.
     */
    public final static String ACTION_START_BLE_UPGRADE = "com.bririvio.ble.lock.ACTION_START_BLE_UPGRADE";//开启蓝牙固件升级
    public final static String ACTION_UPGRADE_FIRMWARE = "com.bririvio.ble.lock.ACTION_UPGRADE_FIRMWARE";//升级固件
    public final static String ACTION_SET_MADE_DATE = "com.bririvio.ble.lock.ACTION_SET_MADE_DATE";//设置生产日期
    public final static String ACTION_LOCK_CONFIRM = "com.bririvio.ble.lock.ACTION_LOCK_CONFIRM";//锁真伪确认
    public final static String ACTION_BEEP = "com.bririvio.ble.lock.ACTION_BEEP";//Beep
    public final static String ACTION_GET_SYS_VERSION = "com.bririvio.ble.lock.ACTION_GET_SYS_VERSION";//获取系统版本
    public final static String ACTION_ADD_CARD_TO_DEVICE = "com.bririvio.ble.lock.ACTION_ADD_CARD_TO_DEVICE";//添加门禁卡(旧)
    public final static String ACTION_ADD_ID_CARD = "com.bririvio.ble.lock.ACTION_ADD_ID_CARD";//添加身份证
    public final static String ACTION_START_UPLOAD_FINGER = "com.bririvio.ble.lock.ACTION_START_UPLOAD_FINGER";//开始上传指纹
    public final static String ACTION_FREEZE_PASS = "com.bririvio.ble.lock.ACTION_FREEZE_PASS";//冻结密码
    public final static String ACTION_FREEZE_CARD = "com.bririvio.ble.lock.ACTION_FREEZE_CARD";//冻结门禁卡
    public final static String ACTION_FREEZE_FINGER = "com.bririvio.ble.lock.ACTION_FREEZE_FINGER";//冻结手机指纹
    public final static String ACTION_SELECT_SINGLE_PASS = "com.bririvio.ble.lock.ACTION_SELECT_SINGLE_PASS";//查询单个密码
    public final static String ACTION_SELECT_SINGLE_PASS_TIME = "com.bririvio.ble.lock.ACTION_SELECT_SINGLE_PASS_TIME";//查询单个密码时间
    public final static String ACTION_SELECT_ALL_PASS = "com.bririvio.ble.lock.ACTION_SELECT_ALL_PASS";//查询所有密码

    public final static String ACTION_GET_DEVICE_TEST_DATA = "com.bririvio.ble.lock.ACTION_GET_DEVICE_TEST_DATA";//获取设备测试 数据
    public final static String ACTION_TEST_OTHER_DATA = "com.bririvio.ble.lock.ACTION_TEST_OTHER_DATA";//获取设备测试 其他数据
    public final static String ACTION_TO_GET_DEVICE_TEST_DATA = "com.bririvio.ble.lock.ACTION_TO_GET_DEVICE_TEST_DATA";//发起获取测试数据
    public final static String ACTION_GET_DEVICE_NET_INFO = "com.bririvio.ble.lock.ACTION_GET_DEVICE_NET_INFO";//获取设备联网 数据
    public final static String ACTION_GET_DEVICE_KEYBOARD_TEST = "com.bririvio.ble.lock.ACTION_GET_DEVICE_KEYBOARD_TEST";//获取设备按键 数据
    public final static String ACTION_GET_DEVICE_LED_TEST = "com.bririvio.ble.lock.ACTION_GET_DEVICE_LED_TEST";//获取设备开锁指示灯 数据
    public final static String ACTION_GET_DEVICE_MOTOR_TEST = "com.bririvio.ble.lock.ACTION_GET_DEVICE_MOTOR_TEST";//获取设备马达 数据
    public final static String ACTION_GET_LOG_COMMAND = "com.bririvio.ble.lock.ACTION_GET_LOG_COMMAND";//查询日志服务 数据
    public final static String ACTION_BLE_SET_TIME = "com.bririvio.ble.lock.ACTION_BLE_SET_TIME";//设置时区 数据
    public final static String ACTION_GET_DEVICE_MOTO_MODE = "com.bririvio.ble.lock.ACTION_GET_DEVICE_MOTO_MODE";//获取马达模式 数据

    /**
     * The cloud-parse pair is matched in onCharacteristicChanged only for the cloud-parse read
     * characteristic. ACTION_BLE_SEND_CLOUD_PARSE is also one of the three actions that
     * writeCommon sends without the 100 ms pre-write pause.
     */
    public final static String ACTION_START_CLOUD_PARSE = "com.bririvio.ble.lock.ACTION_START_CLOUD_PARSE";//开启云解
    public final static String ACTION_BLE_SEND_CLOUD_PARSE = "com.bririvio.ble.lock.ACTION_BLE_SEND_CLOUD_PARSE";//数据发送
    /**
     * Caps at 1000 ms the busy wait in enableNotification, enableNotificationFinger and
     * enableNotificationCloudParse. Each loop sleeps 100 ms, so there are roughly ten checks
     * before the subscribe goes ahead even if the gatt still reports busy. enableNotificationTest
     * has no such wait.
     */
    private static long ENABLE_FEE7_CMD_TIMEOUT = 1 * 1000L;//订阅 fee7
    /**
     * Caps at 3000 ms the busy wait in writeCommon. Each check is followed by a 300 ms sleep, so
     * there are about ten checks, after which the write is attempted whatever the busy flag says.
     */
    private static long HONEY_CMD_TIMEOUT = 3 * 1000L;//蓝牙变忙 想发送数据  超时时间
    /**
     * 900 is only the Message.what identifier. The delay of the check, 3500 ms, is given where
     * onConnectionStateChange posts the message.
     */
    private final int WaiteTime = 900; //服务发现超时检查的消息码
    /**
     * Reset to false on each new connection and set true by the first onMtuChanged. Any later MTU
     * callback on the same link returns at once, so it cannot start discovery a second time or
     * overwrite MTU_MAX.
     */
    private boolean isGetData = false;
    /**
     * Becomes true once onServicesDiscovered sees a non-empty service list. onMtuChanged and the
     * delayed handler message both test it, and each starts discoverServices only while it is
     * still false.
     */
    private boolean isDiscoveryService = false;
    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the service, the main thread for an Android Service. It serves as a fallback: if
     * the WaiteTime message fires before discovery has succeeded, it starts discovery itself,
     * covering an MTU exchange that never called back.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WaiteTime) {
                // A null gatt here means close() ran after the message was posted, for example
                // from onUnbind or a disconnect. The log line is then the only effect.
                if (mBluetoothGatt != null) {
                    if (!isDiscoveryService) {
                        //没有进入onServicesDiscovered 或许onMtuChanged卡死了
                        Log.e(TAG, "tonyon: myHandler: 请求mtu 3秒超时 Attempting to start service discovery:" +
                                mBluetoothGatt.discoverServices());
                    }
                } else {//不应该进入
                    Log.e(TAG, "tonyon: myHandler: Attempting to start service discovery: mBluetoothGatt = null");
                }
            }
            super.handleMessage(msg);
        }
    };

    //存放所有发现的服务
    private BluetoothGattService mLockService = null;
    /**
     * Each service field holds the matching service from the latest discovery. close() nulls it,
     * so after a disconnect none of them points at a stale connection.
     */
    private BluetoothGattService mLockServiceFinger = null;
    private BluetoothGattService mLockServiceTest = null;
    private BluetoothGattService mLockServiceCloudParse = null;
    //存放所有发现的特征
    public static BluetoothGattCharacteristic characteristicLockRead = null;
    /**
     * The write characteristics are private and reached through write, writeTest, writeFinger and
     * writeCloudParse. The read ones are public static so other classes can pass them to the
     * enable methods or compare them. As statics they are shared by every instance and reset by
     * close().
     */
    private BluetoothGattCharacteristic characteristicLockWrite = null;
    private BluetoothGattCharacteristic characteristicLockWriteFinger = null;
    public static BluetoothGattCharacteristic characteristicLockReadFinger = null;
    public static BluetoothGattCharacteristic characteristicLockReadTest = null;
    private BluetoothGattCharacteristic characteristicLockWriteTest = null;
    public static BluetoothGattCharacteristic characteristicLockReadCloudParse = null;
    private BluetoothGattCharacteristic characteristicLockWriteCloudParse = null;

    /**
     * Returned by every onBind. A client casts it to LocalBinder and calls getService to reach
     * this instance in the same process.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Static slot assigned only through setBluetoothLeService. getInstance returns whatever was
     * stored last, or null before any call.
     */
    private static BluetoothLeService mBluetoothLeService;
    private BluetoothManager mBluetoothManager;
    /**
     * Null until initialize succeeds. connect, disconnect and the enable methods check it and
     * return false or do nothing while it is null.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * The single live connection. connect replaces it and close() nulls it, and the four write
     * methods check it before they queue anything.
     */
    private BluetoothGatt mBluetoothGatt;
    private int mConnectionState = STATE_DISCONNECTED;
    /**
     * Status 133 reconnects since the last connectDevice; after three the attempt is given up.
     */
    private int mGattErrorCount = 0;

    /**
     * Key 1000 holds the OnConnectListener passed to connectDevice; each call replaces the
     * previous listener. Every use checks the map size and a null result before calling it, so a
     * connect with no earlier connectDevice notifies no listener.
     */
    protected HashMap<Object, Object> listenerHashMap = new HashMap<Object, Object>();
    public static boolean isDeviceBusyTest = false;
    /**
     * Shared by all instances. It starts at 20, is set back to 20 when a connection is established,
     * and is raised only on a successful MTU exchange.
     */
    public static int MTU_MAX = 20;
    /**
     * Hand-off buffer between the write methods and writeCommon: each write method offers one
     * array and writeCommon takes one. The write methods are synchronized, so in normal use it
     * holds at most one entry. offer(null) throws NullPointerException, and take() would block if
     * the deque were empty.
     */
    LinkedBlockingDeque<byte[]> linkedBlockingDeque = new LinkedBlockingDeque<byte[]>();

    /**
     * Sends an intent that carries only the action and no extras. setPackage keeps delivery inside
     * this app.
     */
    @SuppressLint("MissingPermission")
    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Returns the instance last given to setBluetoothLeService, or null if that setter has not
     * been called.
     */
    public static BluetoothLeService getInstance() {
        return mBluetoothLeService;
    }

    public static void setBluetoothLeService(BluetoothLeService bluetoothLeService) {
        mBluetoothLeService = bluetoothLeService;
    }

    /**
     * onSuccess and onFail come from onConnectionStateChange. The notification pair is called only
     * by enableNotification, which onServicesDiscovered uses for the lock read characteristic.
     */
    public interface OnConnectListener {
        void onSuccess(String message);

        void onFail(String message);

        void onEnableNotificationSuccess(String message);

        void onEnableNotificationFail(String message);
    }

    @SuppressLint("MissingPermission")
    private void receiveData(final String action, final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        byte[] data = characteristic.getValue();
        Log.d(TAG, "tonyon: readData: 来源 限定：" + AppConstant.curAction);
        Log.d(TAG, "readData: 来源 实际：" + action);
        Log.d(TAG, "readData: 来源 UUID：" + characteristic.getUuid().toString());

        // Only lock-channel data also goes to parseReceiveData. The call happens before
        // sendBroadcast, so the manager's listener is invoked before the broadcast is sent, and
        // both receive the same hex string.
        if (UUID_LOCK_CHARACTERISTIC_READ.equals(characteristic.getUuid())) {//data 接收数据
            Log.d(TAG, "tonyon: readData: 读到 LOCK 数据:" + ByteUtil.bytesToHexString(data));
            if (data != null && data.length > 0) {
                intent.putExtra(EXTRA_DATA, ByteUtil.bytesToHexString(data));
                parseReceiveData(action, ByteUtil.bytesToHexString(data));
            }
            sendBroadcast(intent);
        } else if (UUID_LOCK_CHARACTERISTIC_READ_TEST.equals(characteristic.getUuid())) {//fee9 测试数据
            // new String(data) decodes the bytes with the default charset instead of hex-encoding
            // them, so receivers of test actions get readable text.
            if (data != null && data.length > 0) {
                intent.putExtra(EXTRA_DATA, new String(data));
            }
            sendBroadcast(intent);
        } else if (UUID_LOCK_CHARACTERISTIC_READ_FINGER.equals(characteristic.getUuid())
                && (AppConstant.curAction.equals(ACTION_UPGRADE_FIRMWARE) || AppConstant.curAction.equals(ACTION_START_BLE_UPGRADE) || AppConstant.curAction.equals(ACTION_START_UPLOAD_FINGER))) { //固件升级
            Log.d(TAG, "tonyon: readData: 读到 fee8 固件升级数据:" + ByteUtil.bytesToHexString(data));
            if (data != null && data.length > 0) {//若不判空 可能空指针异常
                Log.e(TAG, "tonyon: readData: 读到 fee8 固件升级数据:" + ByteUtil.bytesToHexString(data));
                intent.putExtra(EXTRA_DATA, ByteUtil.bytesToHexString(data));
            }
            // Only this branch wraps sendBroadcast in try/catch. A failure while broadcasting a
            // firmware chunk is printed here and not thrown back into the GATT callback.
            try {
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (UUID_LOCK_CHARACTERISTIC_READ_FINGER.equals(characteristic.getUuid())
                && (AppConstant.curAction.equals(ACTION_RECEIVE_LOG_RECORD) || AppConstant.curAction.equals(ACTION_LOOK_LOCK_LOG_PAGE))) {//接收日志记录(fee8) & 查询日志(fee8)
            Log.d(TAG, "readData: 读到 日志 数据:" + ByteUtil.bytesToHexString(data));
            if (data != null && data.length > 0) {
                intent.putExtra(EXTRA_DATA, ByteUtil.bytesToHexString(data));
            }
            sendBroadcast(intent);
        } else if (UUID_LOCK_CHARACTERISTIC_READ_CLOUD_PARSE.equals(characteristic.getUuid())
                && AppConstant.curAction.equals(ACTION_BLE_SEND_CLOUD_PARSE) ||
                AppConstant.curAction.equals(ACTION_START_CLOUD_PARSE)) {//云解
            Log.d(TAG, "readData: 读到 云解 数据:" + ByteUtil.bytesToHexString(data));
            if (data != null && data.length > 0) {
                intent.putExtra(EXTRA_DATA, ByteUtil.bytesToHexString(data));
            }
            sendBroadcast(intent);
        } else {
            if (data != null) {
                int length = data.length;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "tonyon: onUnbind 解绑service服务");
        close();

        if (myHandler != null) {
            //移除所有的消息
            myHandler.removeCallbacksAndMessages(null);
        }

        return super.onUnbind(intent);
    }

    /**
     * Binder for clients in the same process. getService returns the enclosing service directly,
     * with no IPC.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    /**
     * Keeps the BluetoothManager between calls but reads the adapter again each time. Returns
     * false if either one is unavailable, and connect keeps refusing until a later call succeeds.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * Stores the listener under key 1000, replacing any earlier one, and resets the status-133
     * retry count to zero before connecting. The boolean it returns is connect's immediate result;
     * the real outcome arrives later through the listener.
     */
    public boolean connectDevice(String address, OnConnectListener listener) {
        listenerHashMap.put(1000, listener);
        mGattErrorCount = 0;
        return connect(address);
    }

    @SuppressLint("MissingPermission")
    public boolean connect(final String address) {
        try {
            if (mBluetoothAdapter == null || address == null) {
                Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
                return false;
            }

            // The existing gatt is reused only for the same address. A different address closes the
            // gatt already held before building a new one.
            if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                    && mBluetoothGatt != null) {
                Log.d(TAG, "tonyon: Trying to use an existing mBluetoothGatt for connection.");
                // connect() on the existing gatt only asks the stack to reconnect. A true result
                // means the request was accepted, and onConnectionStateChange still reports
                // whether the link came up.
                if (mBluetoothGatt.connect()) {
                    mConnectionState = STATE_CONNECTING;
                    Log.e(TAG, "tonyon: 已存在 连接中...  true");
                    return true;
                } else {
                    Log.e(TAG, "tonyon: 已存在 连接中...  false");
                    return false;
                }
            }

            final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                Log.w(TAG, "tonyon: Device not found.  Unable to connect.");
                return false;
            }
            Log.d(TAG, "tonyon: 设备名：" + device.getName());
            Log.d(TAG, "tonyon: 设备mac：" + device.getAddress());
            // close() runs before connectGatt. The previous gatt, if any, is released and every
            // cached service and characteristic is cleared before the new callback can fill them
            // in.
            close();
            // The connectGatt overload that takes a transport exists from API 23. Passing
            // TRANSPORT_LE makes a dual-mode device connect over LE instead of classic Bluetooth.
            if (Build.VERSION.SDK_INT >= 23) {
                Log.d(TAG, "tonyon: connect 7.0以上");
                // autoConnect false asks for a direct attempt now, not a background wait for the
                // device to come in range. The callback object is the same for every connection.
                mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                Log.d(TAG, "tonyon: connect 7.0以下");
                mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
            }
            Log.e(TAG, "tonyon: Trying to create a new connection.");
            Log.e(TAG, "tonyon: connect: 设备蓝牙是否连接：" + mBluetoothGatt.connect());
            // The address is recorded only after connectGatt returns without throwing. The reuse
            // check at the top of connect and the status-133 reconnect path both read it.
            mBluetoothDeviceAddress = address;
            mConnectionState = STATE_CONNECTING;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "tonyon: connect: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Only asks for the link to drop. The gatt is closed later, when onConnectionStateChange
     * reports the disconnect and calls close().
     */
    public void disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.disconnect();//断开
    }

    @SuppressLint("MissingPermission")
    public void close() {//关闭 所有缓存、service
        try {
            if (mBluetoothGatt == null) {
                return;
            }
            // refresh is called while the gatt object is still open, so the stack drops its cached
            // service table for the device and the next discovery reads services again.
            refreshGattCache(mBluetoothGatt);
            Log.e(TAG, "tonyon: close: mBluetoothGatt 关闭");
            mBluetoothGatt.close();
            mBluetoothGatt = null;

            mLockService = null;
            characteristicLockRead = null;
            characteristicLockWrite = null;

            mLockServiceTest = null;
            characteristicLockReadTest = null;
            characteristicLockWriteTest = null;

            mLockServiceFinger = null;
            characteristicLockReadFinger = null;
            characteristicLockWriteFinger = null;

            mLockServiceCloudParse = null;
            characteristicLockReadCloudParse = null;
            characteristicLockWriteCloudParse = null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "tonyon: close: " + e.getMessage());
        }
    }

    /**
     * Calls BluetoothGatt's hidden refresh method by reflection because it is not in the public
     * SDK. Returns that method's boolean result, or false when the gatt is null or the lookup or
     * the call fails. Failures are logged and never thrown.
     */
    public static boolean refreshGattCache(BluetoothGatt bg) {
        boolean succ = false;
        if (bg != null) {
            try {
                @SuppressLint("DiscouragedPrivateApi") final Method refresh = BluetoothGatt.class.getMethod("refresh");
                if (refresh != null) {
                    refresh.setAccessible(true);
                    succ = (boolean) refresh.invoke(bg);
                }
            } catch (Exception e) {
                Log.e(TAG, "tonyon: refreshGattCache: " + e.getMessage());
            }
        }
        return succ;
    }

    /**
     * Reads the private mDeviceBusy field of the framework BluetoothGatt by reflection. If the
     * field is missing or cannot be read, it reports not busy, so the callers' busy waits end at
     * once and the operation goes ahead.
     */
    private boolean isDeviceBusy() {
        try {
            return (boolean) readField(mBluetoothGatt, "mDeviceBusy");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e(TAG, "tonyon: isDeviceBusy: " + e.getMessage());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            Log.e(TAG, "tonyon: isDeviceBusy: " + e.getMessage());
        }
        return false;
    }

    /**
     * getDeclaredField looks only at fields declared on the object's runtime class itself, not
     * inherited ones. setAccessible opens private fields, and the value comes back boxed, so
     * callers cast it.
     */
    public Object readField(Object object, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field field = null;
        field = object.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }

    @SuppressLint("MissingPermission")
    public boolean enableNotification(BluetoothGattCharacteristic characteristic) {//订阅 fee7 当设备忙时不能订阅蓝牙
        //订阅 fee7 开始节点
        long enableDinyActionStartTime = System.currentTimeMillis();
        // Polls the busy flag for up to ENABLE_FEE7_CMD_TIMEOUT, sleeping 100 ms between checks.
        // This blocks the calling thread, which during discovery is the thread delivering
        // onServicesDiscovered.
        while (System.currentTimeMillis() - enableDinyActionStartTime < ENABLE_FEE7_CMD_TIMEOUT && isDeviceBusy()) {
            Log.d(TAG, "tonyon: 订阅 fee7 isDeviceBusy: 设备忙...");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        if (mBluetoothGatt == null || characteristic == null) {
            Log.d(TAG, "tonyon: dingyue fee7 订阅失败");
            broadcastUpdate(ACTION_DINGYUE_FEE7_FAIL);
            return false;
        }

        Log.d(TAG, "tonyon: dingyue fee7: " + characteristic.getUuid().toString());
        boolean successSetC = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
        if (successSetC) {
            // The descriptor UUID comes from SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG.
            // ENABLE_NOTIFICATION_VALUE selects notifications, which the device sends without
            // waiting for acknowledgement, rather than indications.
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            boolean success = mBluetoothGatt.writeDescriptor(descriptor);
            if (success) {
                Log.d(TAG, "tonyon: dingyue fee7 订阅成功: " + characteristic.getUuid().toString());
                if (listenerHashMap != null && listenerHashMap.size() > 0) {
                    OnConnectListener listener = (OnConnectListener) listenerHashMap.get(1000);
                    if (listener != null) listener.onEnableNotificationSuccess("fee7订阅成功");
                }
            } else {
                Log.d(TAG, "tonyon: dingyue fee7 订阅失败");
                if (listenerHashMap != null && listenerHashMap.size() > 0) {
                    OnConnectListener listener = (OnConnectListener) listenerHashMap.get(1000);
                    if (listener != null) listener.onEnableNotificationFail("fee7订阅失败");
                }
                broadcastUpdate(ACTION_DINGYUE_FEE7_FAIL);
            }
            return success;
        } else {
            Log.d(TAG, "tonyon: dingyue fee7 订阅失败");
            broadcastUpdate(ACTION_DINGYUE_FEE7_FAIL);
            return false;
        }
    }

    /**
     * Same two-step subscribe as enableNotification, but with no busy wait and no listener calls.
     * On success it broadcasts ACTION_TO_GET_DEVICE_TEST_DATA so a receiver can start asking for
     * test data. An exception falls through to the ACTION_DINGYUE_FEE9_FAIL broadcast at the end.
     */
    public boolean enableNotificationTest(BluetoothGattCharacteristic characteristic) {//订阅 fee9
        try {
            if (mBluetoothAdapter == null || mBluetoothGatt == null) {
                Log.w(TAG, "tonyon:dingyue fee9: BluetoothAdapter not initialized");
                return false;
            }
            if (mBluetoothGatt == null || characteristic == null) {
                Log.d(TAG, "tonyon: dingyue fee9 订阅失败");
                broadcastUpdate(ACTION_DINGYUE_FEE9_FAIL);
                return false;
            }

            Log.d(TAG, "tonyon: dingyue fee9: " + characteristic.getUuid().toString());
            boolean successSetC = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            if (successSetC) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                boolean success = mBluetoothGatt.writeDescriptor(descriptor);
                if (success) {
                    Log.d(TAG, "tonyon: dingyue fee9 订阅成功: " + characteristic.getUuid().toString());
                    broadcastUpdate(ACTION_TO_GET_DEVICE_TEST_DATA);
                } else {
                    Log.d(TAG, "tonyon: dingyue fee9 订阅失败");
                    broadcastUpdate(ACTION_DINGYUE_FEE9_FAIL);
                }
                return success;
            } else {
                Log.d(TAG, "tonyon: dingyue fee9 订阅失败");
                broadcastUpdate(ACTION_DINGYUE_FEE9_FAIL);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "tonyon: enableNotificationTest: " + e.getMessage());
        }
        Log.d(TAG, "tonyon: dingyue fee9 订阅失败");
        broadcastUpdate(ACTION_DINGYUE_FEE9_FAIL);
        return false;
    }

    /**
     * Waits like enableNotification, then subscribes the finger read characteristic. Failures are
     * reported only as ACTION_DINGYUE_FEE8_FAIL broadcasts, with no listener call. Until this
     * succeeds, firmware and log data on that characteristic never reaches
     * onCharacteristicChanged.
     */
    public boolean enableNotificationFinger(BluetoothGattCharacteristic Characteristic) {//订阅 fee8
        //订阅 fee8 开始节点
        long enableDinyActionStartTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - enableDinyActionStartTime < ENABLE_FEE7_CMD_TIMEOUT && isDeviceBusy()) {
            Log.d(TAG, "tonyon: 订阅 fee8 isDeviceBusy: 设备忙...");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }

        if (mBluetoothGatt == null || Characteristic == null) {
            Log.d(TAG, "tonyon: dingyue fee8 订阅失败");
            broadcastUpdate(ACTION_DINGYUE_FEE8_FAIL);
            return false;
        }
        Log.d("dingyue", "fee8: " + Characteristic.getUuid().toString());
        boolean successSetC = mBluetoothGatt.setCharacteristicNotification(Characteristic, true);
        if (successSetC) {

            BluetoothGattDescriptor descriptor = Characteristic.getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

            boolean success = mBluetoothGatt.writeDescriptor(descriptor);
            if (success) {
                Log.d(TAG, "tonyon: dingyue fee8 订阅成功: " + Characteristic.getUuid().toString());
            } else {
                Log.d(TAG, "tonyon: dingyue fee8 订阅失败");
                broadcastUpdate(ACTION_DINGYUE_FEE8_FAIL);
            }
            return success;
        } else {
            Log.d(TAG, "tonyon: dingyue fee8 订阅失败");
            broadcastUpdate(ACTION_DINGYUE_FEE8_FAIL);
            return false;
        }
    }

    /**
     * Unlike the other enable methods, a null characteristic or a refused
     * setCharacteristicNotification returns false with no broadcast. Only a refused descriptor
     * write broadcasts ACTION_DINGYUE_FEEA_FAIL, and an exception becomes false without a
     * broadcast.
     */
    public boolean enableNotificationCloudParse(BluetoothGattCharacteristic characteristic) {//特征feea 对象
        //订阅 feea 开始节点
        long enableDinyActionStartTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - enableDinyActionStartTime < ENABLE_FEE7_CMD_TIMEOUT && isDeviceBusy()) {
            Log.d(TAG, "tonyon: 订阅 feea isDeviceBusy: 设备忙...");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            if (mBluetoothAdapter == null || mBluetoothGatt == null) {
                Log.w(TAG, "BluetoothAdapter not initialized");
                return false;
            }
            if (mBluetoothGatt == null || characteristic == null) {
                Log.d(TAG, "tonyon: dingyue: feea 订阅失败, Characteristic = null");
                return false;
            }

            Log.d(TAG, "tonyon: dingyue: feea: " + characteristic.getUuid().toString());
            boolean successSetC = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            if (successSetC) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                boolean success = mBluetoothGatt.writeDescriptor(descriptor);
                if (success) {
                    Log.d(TAG, "tonyon: dingyue: feea 订阅成功: " + characteristic.getUuid().toString());
                } else {
                    Log.d(TAG, "tonyon: dingyue: feea 订阅失败");
                    broadcastUpdate(ACTION_DINGYUE_FEEA_FAIL);
                }
                return success;
            } else {
                Log.d(TAG, "tonyon: dingyue: feea 订阅失败, Characteristic = null");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "tonyon: enableNotificationCloudParse: " + e.getMessage());
        }
        Log.d(TAG, "tonyon: dingyue: feea 订阅失败, Characteristic = null");
        return false;
    }

    @SuppressLint("MissingPermission")
    public boolean writeCommon(BluetoothGattCharacteristic characteristic) {//通用写入 数据流
        long enableDinyActionStartTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - enableDinyActionStartTime < HONEY_CMD_TIMEOUT && mBluetoothGatt != null && isDeviceBusy()) {
            Log.e(TAG, "tonyon: isDeviceBusy: 设备忙...");
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            // The array is taken before the checks below, so it is removed even when a check
            // refuses the write. The next call therefore sends its own array, not this leftover
            // one.
            byte[] data = linkedBlockingDeque.take();
            if (mBluetoothGatt == null) {
                Log.d(TAG, "tonyon: mBluetoothGatt is null");
                return false;
            }
            if (characteristic == null) {
                Log.d(TAG, "tonyon: Characteristic is null");
                return false;
            }
            characteristic.setValue(data);
            // WRITE_TYPE_NO_RESPONSE is set whatever the characteristic's properties are. The
            // check below only requires support for at least one of the two write kinds.
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
                    && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0) {
                Log.e(TAG, "tonyon: writeCommon: 失败111");
                return false;
            }
            if (characteristic.getValue() == null) {
                Log.e(TAG, "tonyon: writeCommon: Characteristic.getValue() == null  失败222");
                return false;
            }
            if (characteristic.getService() == null) {
                Log.e(TAG, "tonyon: writeCommon: Characteristic.getService() = null  失败333");
                return false;
            }

            // Every action except firmware upgrade, log record receipt and cloud-parse sending
            // gets a 100 ms pause before the write. Those three send their successive writes
            // without this extra delay.
            if (!AppConstant.curAction.equals(ACTION_UPGRADE_FIRMWARE) &&
                    !AppConstant.curAction.equals(ACTION_RECEIVE_LOG_RECORD) &&
                    !AppConstant.curAction.equals(ACTION_BLE_SEND_CLOUD_PARSE))
                Thread.sleep(100);
            boolean success = mBluetoothGatt.writeCharacteristic(characteristic);
            //写入失败时最多重试 5 次
            if (!success) {
                // Worst case is one first attempt plus five retries 300 ms apart, about 1.5 s more
                // on top of the busy wait and the 100 ms pause.
                for (int i = 0; i < 5; i++) {
                    Thread.sleep(300);
                    success = mBluetoothGatt.writeCharacteristic(characteristic);
                    if (success) {
                        Log.d(TAG, "tonyon: isDeviceBusy: " + mBluetoothGatt.getDevice().getAddress() + " 蓝牙发送成功" + i);
                        return true;
                    } else {
                        Log.e(TAG, "tonyon: isDeviceBusy: " + mBluetoothGatt.getDevice().getAddress() + " 蓝牙发送失败" + i);
                    }
                }
            }
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "write: " + e.getMessage());
        }
        return false;
    }

    /**
     * Synchronized on this service, like the other three write methods, so only one thread at a
     * time can offer into the deque and run writeCommon. A second caller blocks through the first
     * one's busy wait and retries. The null checks come before offer, so a refused write never
     * leaves an array queued.
     */
    public synchronized boolean write(byte[] data) {//写入 lock
        try {
            if (mBluetoothGatt == null) {
                Log.d(TAG, "tonyon: mBluetoothGatt is null");
                return false;
            }
            if (characteristicLockWrite == null) {
                Log.d(TAG, "tonyon: characteristicLockWrite is null");
                return false;
            }
            linkedBlockingDeque.offer(data);
            return writeCommon(characteristicLockWrite);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "write: " + e.getMessage());
        }
        return false;
    }

    /**
     * Same as write but aimed at the test write characteristic. The reply arrives on the test read
     * characteristic, which receiveData decodes as text.
     */
    public synchronized boolean writeTest(byte[] data) {//写入 测试
        try {
            if (mBluetoothGatt == null) {
                Log.d(TAG, "tonyon: mBluetoothGatt is null");
                return false;
            }
            if (characteristicLockWriteTest == null) {
                Log.d(TAG, "tonyon: characteristicLockWrite is null");
                return false;
            }
            linkedBlockingDeque.offer(data);
            return writeCommon(characteristicLockWriteTest);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "writeTest: " + e.getMessage());

        }
        return false;
    }

    /**
     * Aimed at the finger write characteristic. It has no try/catch, so an exception from offer,
     * such as NullPointerException for a null array, reaches the caller instead of becoming false.
     */
    public synchronized boolean writeFinger(byte[] data) {//写入 指纹
        if (mBluetoothGatt == null) {
            Log.d(TAG, "tonyon: mBluetoothGatt is null");
            return false;
        }
        if (characteristicLockWriteFinger == null) {
            Log.d(TAG, "tonyon: characteristicLockWriteFinger is null");
            return false;
        }
        linkedBlockingDeque.offer(data);
        return writeCommon(characteristicLockWriteFinger);
    }

    /**
     * Aimed at the cloud-parse write characteristic and logs its UUID before queueing. Like
     * writeFinger, it does not turn exceptions from offer into false.
     */
    public synchronized boolean writeCloudParse(byte[] data) {//写入 云解
        if (mBluetoothGatt == null) {
            Log.d(TAG, "tonyon: mBluetoothGatt is null");
            return false;
        }
        if (characteristicLockWriteCloudParse == null) {
            Log.d(TAG, "tonyon: characteristicLockWriteCloudParse is null");
            return false;
        }
        Log.d(TAG, "tonyon: characteristicLockWriteCloudParse uuid:" + characteristicLockWriteCloudParse.getUuid().toString());

        linkedBlockingDeque.offer(data);
        return writeCommon(characteristicLockWriteCloudParse);
    }

    /**
     * Returns null, not an empty list, when there is no gatt. Before discovery finishes the gatt's
     * list can be empty, and onServicesDiscovered treats that the same as null.
     */
    public List<BluetoothGattService> getSupportedGattServices() {//获取所有 services
        if (mBluetoothGatt == null) {
            Log.e(TAG, "tonyon: getSupportedGattServices: mBluetoothGatt == null");
            return null;
        }
        Log.e(TAG, "tonyon: getSupportedGattServices: 获取到 services");
        return mBluetoothGatt.getServices();
    }

    /**
     * Routes lock-channel replies to the result listener stored under a fixed integer key in the
     * static listenerHashMap of the manager class for that action, casting to the expected
     * listener type. An action with no case here calls no listener, though receiveData still
     * broadcasts it.
     */
    private void parseReceiveData(String action, String command) {
        switch (action) {
            // The action matched here is the one receiveData received from
            // onCharacteristicChanged, so it equals AppConstant.curAction as it was when the
            // notification arrived, not when the command was written.
            case ACTION_GET_TOKEN:
                //更新 token
                TokenManager.OnGetTokenResultListener listener1 = (TokenManager.OnGetTokenResultListener) TokenManager.listenerHashMap.get(1002);
                if (listener1 != null) {
                    if (!TextUtils.isEmpty(command)) listener1.onResult(command);
                }
                break;
            // Example: with curAction set to ACTION_OPEN_LOCK, a notification on the lock read
            // characteristic becomes receiveData(ACTION_OPEN_LOCK, ...). The hex string comes to
            // this case, which calls the UnLockManager listener stored under key 1004.
            case ACTION_OPEN_LOCK:
                UnLockManager.OnUnLockResultListener listener2 = (UnLockManager.OnUnLockResultListener) UnLockManager.listenerHashMap.get(1004);
                if (listener2 != null) {
                    if (!TextUtils.isEmpty(command)) listener2.onResult(command);
                }
                break;
            case ACTION_ADD_OPEN_LOCK_PASSWORD:
                PassManager.OnAddPassResultListener listener3 = (PassManager.OnAddPassResultListener) PassManager.listenerHashMap.get(2001);
                if (listener3 != null) {
                    if (!TextUtils.isEmpty(command)) listener3.onResult(command);
                }
                break;
            case ACTION_DELETE_USER_PASS:
                PassManager.OnDeletePassResultListener listener4 = (PassManager.OnDeletePassResultListener) PassManager.listenerHashMap.get(2003);
                if (listener4 != null) {
                    if (!TextUtils.isEmpty(command)) listener4.onResult(command);
                }
                break;
            case ACTION_SET_SYSTEM_TIME:
                TimeManager.OnSetTimeResultListener listener5 = (TimeManager.OnSetTimeResultListener) TimeManager.listenerHashMap.get(1006);
                if (listener5 != null) {
                    if (!TextUtils.isEmpty(command)) listener5.onResult(command);
                }
                break;
            case ACTION_ADD_CARD_TO_DEVICE:
                CardManager.OnAddCardByNumberResultListener listener6 = (CardManager.OnAddCardByNumberResultListener) CardManager.listenerHashMap.get(3001);
                if (listener6 != null) {
                    if (!TextUtils.isEmpty(command)) listener6.onResult(command);
                }
                break;
            case ACTION_DELETE_DOOR_CARD:
                CardManager.OnDeleteCardResultListener listener7 = (CardManager.OnDeleteCardResultListener) CardManager.listenerHashMap.get(3003);
                if (listener7 != null) {
                    if (!TextUtils.isEmpty(command)) listener7.onResult(command);
                }
                break;
            case ACTION_RESTORE_FACTORY_SETTING:
                InitManager.OnInitResultListener listener8 = (InitManager.OnInitResultListener) InitManager.listenerHashMap.get(1008);
                if (listener8 != null) {
                    if (!TextUtils.isEmpty(command)) listener8.onResult(command);
                }
                break;
            case ACTION_DELETE_FINGERPRINT:
                FingerManager.OnDeleteFingerResultListener listener9 = (FingerManager.OnDeleteFingerResultListener) FingerManager.listenerHashMap.get(4007);
                if (listener9 != null) {
                    if (!TextUtils.isEmpty(command)) listener9.onResult(command);
                }
                break;
            case ACTION_START_UPLOAD_FINGER:
                FingerManager.OnStartUploadFingerResultListener listener10 = (FingerManager.OnStartUploadFingerResultListener) FingerManager.listenerHashMap.get(4005);
                if (listener10 != null) {
                    if (!TextUtils.isEmpty(command)) listener10.onResult(command);
                }
                break;
            // This case is reached only for ACTION_UPGRADE_FIRMWARE replies on the lock read
            // characteristic, because receiveData calls parseReceiveData only for that UUID. The
            // 220 ms sleep holds the callback thread before the listener runs; an interrupt or an
            // exception from the listener is caught here.
            case ACTION_UPGRADE_FIRMWARE:
                FingerManager.OnUploadFingerResultListener listener11 = (FingerManager.OnUploadFingerResultListener) FingerManager.listenerHashMap.get(4008);
                if (listener11 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            Thread.sleep(220);
                            listener11.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // From here to the end each listener call is wrapped in try/catch, so a listener
            // exception is printed instead of reaching the GATT callback. The cases before
            // ACTION_UPGRADE_FIRMWARE have no such guard.
            case ACTION_SET_PASSWORD_TIME:
                PassManager.OnSetPassTimeResultListener listener12 = (PassManager.OnSetPassTimeResultListener) PassManager.listenerHashMap.get(2005);
                if (listener12 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener12.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case ACTION_SET_CARD_TIME:
                CardManager.OnSetCardTimeResultListener listener13 = (CardManager.OnSetCardTimeResultListener) CardManager.listenerHashMap.get(3005);
                if (listener13 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener13.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case ACTION_SET_FINGER_TIME:
                FingerManager.OnSetFingerTimeResultListener listener14 = (FingerManager.OnSetFingerTimeResultListener) FingerManager.listenerHashMap.get(4010);
                if (listener14 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener14.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case ACTION_FREEZE_PASS:
                PassManager.OnFreezePassResultListener listener15 = (PassManager.OnFreezePassResultListener) PassManager.listenerHashMap.get(2007);
                if (listener15 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener15.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case ACTION_FREEZE_CARD:
                CardManager.OnFreezeCardResultListener listener16 = (CardManager.OnFreezeCardResultListener) CardManager.listenerHashMap.get(3007);
                if (listener16 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener16.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case ACTION_FREEZE_FINGER:
                FingerManager.OnFreezeFingerResultListener listener17 = (FingerManager.OnFreezeFingerResultListener) FingerManager.listenerHashMap.get(4012);
                if (listener17 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener17.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case ACTION_SELECT_SINGLE_PASS:
                PassManager.OnSelectSinglePassResultListener listener18 = (PassManager.OnSelectSinglePassResultListener) PassManager.listenerHashMap.get(2009);
                if (listener18 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener18.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case ACTION_SELECT_SINGLE_PASS_TIME:
                PassManager.OnSelectSinglePassTimeResultListener listener19 = (PassManager.OnSelectSinglePassTimeResultListener) PassManager.listenerHashMap.get(2011);
                if (listener19 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener19.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case ACTION_SELECT_ALL_PASS:
                PassManager.OnSelectAllPassResultListener listener20 = (PassManager.OnSelectAllPassResultListener) PassManager.listenerHashMap.get(2013);
                if (listener20 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener20.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case ACTION_SELECT_ALL_PASS_TIME:
                PassManager.OnSelectAllPassTimeResultListener listener21 = (PassManager.OnSelectAllPassTimeResultListener) PassManager.listenerHashMap.get(2015);
                if (listener21 != null) {
                    if (!TextUtils.isEmpty(command)) {
                        try {
                            listener21.onResult(command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Set by connect after it builds a new gatt and never cleared by close(). connect compares
     * against it to decide whether to reuse the gatt, and the status-133 path passes it back to
     * connect.
     */
    private String mBluetoothDeviceAddress;
    /**
     * connectGatt is given no Handler, so these callbacks do not run on the main thread. The
     * sleeps in enableNotification and parseReceiveData block the thread that delivers them while
     * they last.
     */
    private final BluetoothGattCallback mGattCallback =
            new BluetoothGattCallback() {
                @SuppressLint("MissingPermission")
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                                    int newState) {
                    //连接  状态
                    Log.e(TAG, "tonyon: newState = " + newState);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        if (newState == BluetoothGatt.STATE_CONNECTED) {
                            // On API 21 and later, discovery does not start here. The MTU request
                            // goes first and onMtuChanged starts discovery; the WaiteTime message
                            // posted 3.5 s later is the fallback if that callback never arrives.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                //安卓5.0 以上
                                isDiscoveryService = false;
                                isGetData = false;
                                mConnectionState = STATE_CONNECTED;
                                broadcastUpdate(ACTION_GATT_CONNECTED);
                                // The listener's onSuccess fires as soon as the link is up, before
                                // the MTU exchange and service discovery. The characteristics are
                                // still null at that point, so writes would be refused.
                                if (listenerHashMap != null && listenerHashMap.size() > 0) {
                                    OnConnectListener listener = (OnConnectListener) listenerHashMap.get(1000);
                                    if (listener != null) listener.onSuccess("连接成功");
                                }
                                Log.d(TAG,
                                        "tonyon: " + gatt.getDevice().getAddress() + " 连接成功");
                                Log.d(TAG, "tonyon: Connected to GATT server. " + "status = " + status);
                                // MTU_MAX goes back to 20 before the request, the default 23-byte
                                // ATT MTU minus its 3-byte header. If the exchange fails or never
                                // answers, this default payload size stays in force.
                                MTU_MAX = 20;
                                // If the request is granted, onMtuChanged sets MTU_MAX to mtu
                                // minus 3; a full grant gives 273 - 3 = 270 bytes. The peer may
                                // grant less, and the value it reports is what gets used.
                                gatt.requestMtu(273);

                                // If onMtuChanged has already started discovery and it succeeded,
                                // the handler finds isDiscoveryService true when this message
                                // fires and does nothing.
                                myHandler.sendEmptyMessageDelayed(WaiteTime, 3500);
                            } else {
                                // Below API 21 there is no MTU exchange, so discovery starts right
                                // away. The flags used by the MTU path are not touched on this
                                // branch.
                                if (mBluetoothGatt != null) {
                                    Log.e(TAG, "tonyon: 5.0以下执行 onConnectionStateChange: Attempting to start service discovery:"
                                            + mBluetoothGatt.discoverServices());
                                } else {//不应该进入
                                    Log.e(TAG, "tonyon: 5.0以下执行 onConnectionStateChange: Attempting to start service discovery: mBluetoothGatt = null");
                                }
                                mConnectionState = STATE_CONNECTED;
                                broadcastUpdate(ACTION_GATT_CONNECTED);
                                if (listenerHashMap != null && listenerHashMap.size() > 0) {
                                    OnConnectListener listener = (OnConnectListener) listenerHashMap.get(1000);
                                    if (listener != null) listener.onSuccess("连接成功");
                                }
                                Log.d(TAG,
                                        "tonyon: " + gatt.getDevice().getAddress() + " 连接成功");
                                Log.d(TAG, "tonyon: Connected to GATT server. " + "status = " + status);
                            }
                        } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                            // Reached after disconnect() or when the device drops the link
                            // cleanly. The listener hears onFail here too, then close() clears the
                            // cached services and characteristics before the disconnect broadcast.
                            mConnectionState = STATE_DISCONNECTED;
                            if (listenerHashMap != null && listenerHashMap.size() > 0) {
                                OnConnectListener listener = (OnConnectListener) listenerHashMap.get(1000);
                                if (listener != null) listener.onFail("连接失败");
                            }
                            Log.d(TAG, "tonyon: 设备正常断开");
                            Log.d(TAG, "tonyon: Disconnected from GATT server. " + "status = " + status);
                            if (mBluetoothGatt != null) {
                                mBluetoothGatt.close();
                            }
                            close();//关闭蓝牙连接并清空缓存
                            broadcastUpdate(ACTION_GATT_DISCONNECTED);
                        }
                    } else {
                        // Any status other than GATT_SUCCESS lands here and marks the state
                        // disconnected. Every status other than 133 closes and broadcasts
                        // ACTION_GATT_DISCONNECTED, as a 133 does once its reconnects are used up.
                        Log.d(TAG, "bleCon：onConnectionStateChange received: " + status);
                        //异常断开
                        mConnectionState = STATE_DISCONNECTED;
                        // close() does not clear mBluetoothDeviceAddress. The connect() below
                        // therefore builds a new gatt for the same address. After three such
                        // reconnects the listener is told of the failure instead.
                        if (status == 133) {
                            Log.d(TAG, "tonyon: 防止出现status 133");
                            close();
                            // Worked count: after connectDevice resets it to 0, failures that find
                            // 0, 1 and 2 each reconnect and leave the count at 3. The fourth 133
                            // in a row finds 3, which is not below 3, and reports failure.
                            if (mGattErrorCount++ < 3) {
                                Log.d("bleCon", "GATT_ERROR，主动连接失败，重新连接");
                                connect(mBluetoothDeviceAddress);
                            } else {
                                if (listenerHashMap != null && listenerHashMap.size() > 0) {
                                    OnConnectListener listener = (OnConnectListener) listenerHashMap.get(1000);
                                    if (listener != null) listener.onFail("连接失败");
                                }
                                broadcastUpdate(ACTION_GATT_DISCONNECTED);
                            }
                        } else if (status == 19) {
                            Log.d(TAG, "tonyon: 设备自动断开连接");
                            close();
                            Log.d("bleCon", "设备自动断开连接");
                            broadcastUpdate(ACTION_GATT_DISCONNECTED);
                        } else if (status == 8) {
                            Log.d(TAG, "tonyon: 拔掉电池");
                            close();
                            broadcastUpdate(ACTION_GATT_DISCONNECTED);
                        } else if (status == 22) {
                            Log.d(TAG, "tonyon: 未知状态");
                            close();
                            broadcastUpdate(ACTION_GATT_DISCONNECTED);
                        } else {
                            close();
                            broadcastUpdate(ACTION_GATT_DISCONNECTED);
                        }
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    //status 执行 已发现 services
                    Log.w(TAG, "onServicesDiscovered success received: " + status);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        Log.e(TAG, "tonyon: onServicesDiscovered: onServicesDiscovered success!");
                        broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
                    } else {//异常断开
                        Log.e(TAG, "tonyon: onServicesDiscovered: onServicesDiscovered fail received: " + status);
                        return;
                    }
                    List<BluetoothGattService> gattServices = getSupportedGattServices();
                    if (gattServices != null && gattServices.size() > 0) {
                        // The flag is set before any characteristic is cached, so the delayed
                        // handler message can no longer start a second discovery.
                        isDiscoveryService = true;
                    } else {
                        Log.e(TAG, "tonyon: onServicesDiscovered: 未发现设备蓝牙服务");
                        broadcastUpdate(ACTION_GATT_NOT_DISCOVERY_SERVICE);
                        return;
                    }
                    Log.e(TAG, "tonyon: onServicesDiscovered: services size = " + gattServices.size());
                    boolean contain = false, bingwen = false, test = false, cloudParse = false;
                    // An else-if chain, so each service sets at most one flag. If a UUID appeared
                    // twice, the later service would replace the earlier one.
                    for (int i = 0; i < gattServices.size(); i++) {
                        if (gattServices.get(i).getUuid().equals(UUID_LOCK_SERVICE)) {
                            mLockService = gattServices.get(i);
                            contain = true;
                        } else if (gattServices.get(i).getUuid().equals(UUID_LOCK_TEST_SERVICE)) {
                            mLockServiceTest = gattServices.get(i);
                            test = true;
                        } else if (gattServices.get(i).getUuid().equals(UUID_LOCK_DOWNLOAD_FINGER_SERVICE)) {
                            mLockServiceFinger = gattServices.get(i);
                            bingwen = true;
                        } else if (gattServices.get(i).getUuid().equals(UUID_LOCK_CLOUD_PARSE_SERVICE)) {
                            mLockServiceCloudParse = gattServices.get(i);
                            cloudParse = true;
                        }
                    }
                    if (contain) {
                        // These assignments fill the fields that close() left null. From here the
                        // public static read field can be used by other classes, and the lock read
                        // characteristic is the only one subscribed automatically.
                        characteristicLockRead = mLockService.getCharacteristic(UUID_LOCK_CHARACTERISTIC_READ);
                        characteristicLockWrite = mLockService.getCharacteristic(UUID_LOCK_CHARACTERISTIC_WRITE);

                        Log.d(TAG, "tonyon: onServicesDiscovered: 36f5：" + characteristicLockWrite.getProperties());
                        Log.d(TAG, "tonyon: onServicesDiscovered: 36f6：" + characteristicLockRead.getProperties());
                        //订阅 36f6
                        enableNotification(characteristicLockRead);
                    }

                    // The finger and cloud-parse characteristics are only cached here.
                    // enableNotificationFinger or enableNotificationCloudParse must still be
                    // called before their notifications arrive.
                    if (bingwen) {
                        characteristicLockReadFinger = mLockServiceFinger.getCharacteristic(UUID_LOCK_CHARACTERISTIC_READ_FINGER);
                        characteristicLockWriteFinger = mLockServiceFinger.getCharacteristic(UUID_LOCK_CHARACTERISTIC_WRITE_FINGER);
                        Log.d(TAG, "tonyon: onServicesDiscovered: 36f7：" + characteristicLockWriteFinger.getProperties());
                        Log.d(TAG, "tonyon: onServicesDiscovered: 36f8：" + characteristicLockReadFinger.getProperties());
                    }

                    if (cloudParse) {
                        characteristicLockReadCloudParse = mLockServiceCloudParse.getCharacteristic(UUID_LOCK_CHARACTERISTIC_READ_CLOUD_PARSE);
                        characteristicLockWriteCloudParse = mLockServiceCloudParse.getCharacteristic(UUID_LOCK_CHARACTERISTIC_WRITE_CLOUD_PARSE);
                        Log.d(TAG, "tonyon: onServicesDiscovered: 36fb：" + characteristicLockWriteCloudParse.getProperties());
                        Log.d(TAG, "tonyon: onServicesDiscovered: 36fc：" + characteristicLockReadCloudParse.getProperties());
                    }

                    // The test characteristics are cached but not subscribed.
                    // enableNotificationTest has to be called separately, and on success it
                    // broadcasts ACTION_TO_GET_DEVICE_TEST_DATA.
                    if (test) {
                        //测试 服务
                        characteristicLockReadTest = mLockServiceTest.getCharacteristic(UUID_LOCK_CHARACTERISTIC_READ_TEST);
                        characteristicLockWriteTest = mLockServiceTest.getCharacteristic(UUID_LOCK_CHARACTERISTIC_WRITE_TEST);
                        Log.d(TAG, "tonyon: onServicesDiscovered: 36f9：" + characteristicLockWriteTest.getProperties());
                        Log.d(TAG, "tonyon: onServicesDiscovered: 36fa：" + characteristicLockReadTest.getProperties());
                        Log.w(TAG, "onServicesDiscovered enableNotification test ");
                    }
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt gatt,
                                                 BluetoothGattCharacteristic characteristic,
                                                 int status) {
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt,
                                                  BluetoothGattCharacteristic characteristic,
                                                  int status) {
                    super.onCharacteristicWrite(gatt, characteristic, status);
                    ByteUtil.bytesToHexString(characteristic.getValue());
                }

                @Override
                public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                    super.onMtuChanged(gatt, mtu, status);
                    if (isGetData) return;
                    isGetData = true;
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        Log.d(TAG, "onMtuChanged: Success：" + String.format("onMtuChanged：mtu = %s", mtu));
                        MTU_MAX = mtu - 3;
                        Log.e(TAG, "tonyon: onMtuChanged: mtu = " + MTU_MAX);
                    } else {
                        Log.d(TAG, "onMtuChanged: onMtuChanged fail");
                    }
                    if (!isDiscoveryService) {
                        if (mBluetoothGatt != null) {
                            Log.e(TAG, "tonyon: onMtuChanged: Attempting to start service discovery:" +
                                    mBluetoothGatt.discoverServices());
                        } else {//不应该进入
                            Log.e(TAG, "tonyon: onMtuChanged: Attempting to start service discovery: mBluetoothGatt = null");
                        }
                    }
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt,
                                                    BluetoothGattCharacteristic characteristic) {
                    Log.d(TAG, "tonyon: readData: onCharacteristicChanged 读到数据：" + characteristic.getUuid());
                    Log.e(TAG, "tonyon: onCharacteristicChanged: AppConstant.curAction = " + AppConstant.curAction);
                    //接收 数据后过滤 不是 AppConstant.curAction 的数据【暂时】
                    if (UUID_LOCK_CHARACTERISTIC_READ.equals(characteristic.getUuid())) {//lock
                        if (AppConstant.curAction.equals(ACTION_GET_TOKEN)) {//获取token
                            receiveData(ACTION_GET_TOKEN, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_OPEN_LOCK)) {//开锁
                            receiveData(ACTION_OPEN_LOCK, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_GET_IP_ADDRESS)) {//获取ip地址
                            receiveData(ACTION_GET_IP_ADDRESS, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_MODIFY_OPEN_LOCK_PASSWORD)) {//修改开锁密码
                            receiveData(ACTION_MODIFY_OPEN_LOCK_PASSWORD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_ADD_OPEN_LOCK_PASSWORD)) {//添加开锁密码
                            receiveData(ACTION_ADD_OPEN_LOCK_PASSWORD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_IP)) {//设置IP
                            receiveData(ACTION_SET_IP, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_RESTORE_FACTORY_SETTING)) {//恢复出厂设置
                            receiveData(ACTION_RESTORE_FACTORY_SETTING, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_BATTERY_INFO)) {//读取电池电量信息
                            receiveData(ACTION_BATTERY_INFO, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_SYSTEM_TIME)) {//设置系统时间
                            receiveData(ACTION_SET_SYSTEM_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_PASSWORD_TIME)) {//设置密码 密码的生效时间
                            receiveData(ACTION_SET_PASSWORD_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_READ_ID_CARD)) {//读取身份证信息
                            receiveData(ACTION_READ_ID_CARD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_ADD_ID_CARD)) {//添加身份证
                            receiveData(ACTION_ADD_ID_CARD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_ADD_FINGERPRINT)) {//添加指纹
                            receiveData(ACTION_ADD_FINGERPRINT, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_ADD_DOOR_CARD)) {//添加门禁卡(新)
                            receiveData(ACTION_ADD_DOOR_CARD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_INQUIRE_CARD_NO)) {//查询卡号
                            receiveData(ACTION_INQUIRE_CARD_NO, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_DOWNLOAD_FINGER)) {//下载指纹
                            receiveData(ACTION_DOWNLOAD_FINGER, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_WIFI_NET)) {//设置wifi网络
                            receiveData(ACTION_SET_WIFI_NET, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_WIFI_PASSWORD)) {//设置wifi密码
                            receiveData(ACTION_SET_WIFI_PASSWORD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_START_LOG_RECORD_TRANSPORT)) {//开启 日志记录传输
                            receiveData(ACTION_START_LOG_RECORD_TRANSPORT, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_BLE_LOG_SWITCH)) {//设置 调试日志
                            receiveData(ACTION_BLE_LOG_SWITCH, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_OPEN_CARD_KEY)) {//设置开门密钥
                            receiveData(ACTION_SET_OPEN_CARD_KEY, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_START_CLOUD_PARSE)) {//开始云解
                            receiveData(ACTION_START_CLOUD_PARSE, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_PASS)) {//根据索引号查询密码数据
                            receiveData(ACTION_SELECT_PASS, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_PASS_TIME)) {//根据索引号查询密码时间
                            receiveData(ACTION_SELECT_PASS_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_ALL_PASS_TIME)) {//查询所有密码时间
                            receiveData(ACTION_SELECT_ALL_PASS_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_CARD)) {//根据索引号查询卡号
                            receiveData(ACTION_SELECT_CARD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_CARD_TIME)) {//根据索引号查询卡号时间
                            receiveData(ACTION_SELECT_CARD_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_FINGER_TIME)) {//根据索引号查询手机指纹时间
                            receiveData(ACTION_SELECT_FINGER_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_VOLUME)) {//设置系统音量
                            receiveData(ACTION_SET_VOLUME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_VOLUME_SWITCH)) {//设置系统静音开关
                            receiveData(ACTION_SET_VOLUME_SWITCH, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_CAT_EYE_SET_NET)) {//设置猫眼联网
                            receiveData(ACTION_CAT_EYE_SET_NET, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_READ_CARD)) {//读取门禁卡
                            receiveData(ACTION_READ_CARD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_ADD_FINGERPRINT_COLLECTOR)) {//添加指纹采集器
                            receiveData(ACTION_ADD_FINGERPRINT_COLLECTOR, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_RESET_DEVICE)) {//复位设备
                            receiveData(ACTION_RESET_DEVICE, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_DELETE_USER_PASS)) {//删除开锁密码
                            receiveData(ACTION_DELETE_USER_PASS, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_DELETE_USER_CARD)) {//删除门禁卡(老)
                            receiveData(ACTION_DELETE_USER_CARD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_DELETE_USER_FINGER)) {//删除手机指纹
                            receiveData(ACTION_DELETE_USER_FINGER, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_LOOK_LOCK_LOG_TOTAL)) {//查看识别设备指纹编号
                            receiveData(ACTION_LOOK_LOCK_LOG_TOTAL, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_GET_SYS_VERSION)) {//获取系统版本
                            receiveData(ACTION_GET_SYS_VERSION, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_BEEP)) {//Beep
                            receiveData(ACTION_BEEP, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_LOCK_CONFIRM)) {//锁真伪确认
                            receiveData(ACTION_LOCK_CONFIRM, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_INIT)) {//查询设备是否初始化
                            receiveData(ACTION_SELECT_INIT, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_ADD_CARD_TO_DEVICE)) {//添加门禁卡(老)
                            receiveData(ACTION_ADD_CARD_TO_DEVICE, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_DELETE_DOOR_CARD)) {//删除门禁卡(新)
                            receiveData(ACTION_DELETE_DOOR_CARD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_DELETE_FINGERPRINT)) {//删除指纹
                            receiveData(ACTION_DELETE_FINGERPRINT, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_START_UPLOAD_FINGER)) {//开始上传指纹
                            receiveData(ACTION_START_UPLOAD_FINGER, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_UPGRADE_FIRMWARE)) {//升级固件
                            receiveData(ACTION_UPGRADE_FIRMWARE, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_CARD_TIME)) {//设置门禁卡生效时间
                            receiveData(ACTION_SET_CARD_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_FINGER_TIME)) {//设置手机指纹时间
                            receiveData(ACTION_SET_FINGER_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_FREEZE_PASS)) {//冻结密码
                            receiveData(ACTION_FREEZE_PASS, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_FREEZE_CARD)) {//冻结门禁卡
                            receiveData(ACTION_FREEZE_CARD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_FREEZE_FINGER)) {//冻结手机指纹
                            receiveData(ACTION_FREEZE_FINGER, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_SINGLE_PASS)) {//查询单个密码
                            receiveData(ACTION_SELECT_SINGLE_PASS, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_SINGLE_PASS_TIME)) {//查询单个密码时间
                            receiveData(ACTION_SELECT_SINGLE_PASS_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SELECT_ALL_PASS)) {//查询所有密码
                            receiveData(ACTION_SELECT_ALL_PASS, characteristic);
                        }
                    } else if (UUID_LOCK_CHARACTERISTIC_READ_FINGER.equals(characteristic.getUuid())) {//fee8
                        if (AppConstant.curAction.equals(ACTION_START_BLE_UPGRADE)) {//开启蓝牙固件升级
                            receiveData(ACTION_START_BLE_UPGRADE, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_UPGRADE_FIRMWARE)) {//固件升级
                            receiveData(ACTION_UPGRADE_FIRMWARE, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_RECEIVE_LOG_RECORD)) {//接收 日志记录
                            receiveData(ACTION_RECEIVE_LOG_RECORD, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_LOOK_LOCK_LOG_PAGE)) {//查看识别设备指纹特征
                            receiveData(ACTION_LOOK_LOCK_LOG_PAGE, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_START_UPLOAD_FINGER)) {//开始上传指纹
                            receiveData(ACTION_START_UPLOAD_FINGER, characteristic);
                        }
                    } else if (UUID_LOCK_CHARACTERISTIC_READ_TEST.equals(characteristic.getUuid())) {//fee9 测试数据
                        if (AppConstant.curAction.equals(ACTION_GET_DEVICE_TEST_DATA)) {//获取设备测试 数据
                            receiveData(ACTION_GET_DEVICE_TEST_DATA, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_GET_DEVICE_NET_INFO)) {//获取设备联网 数据
                            receiveData(ACTION_GET_DEVICE_NET_INFO, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_GET_DEVICE_KEYBOARD_TEST)) {//获取设备按键 数据
                            receiveData(ACTION_GET_DEVICE_KEYBOARD_TEST, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_GET_DEVICE_LED_TEST)) {//获取设备开锁指示灯 数据
                            receiveData(ACTION_GET_DEVICE_LED_TEST, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_GET_DEVICE_MOTOR_TEST)) {//获取设备马达 数据
                            receiveData(ACTION_GET_DEVICE_MOTOR_TEST, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_GET_LOG_COMMAND)) {//查询日志服务 数据
                            receiveData(ACTION_GET_LOG_COMMAND, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_BLE_SET_TIME)) {//设置时区
                            receiveData(ACTION_BLE_SET_TIME, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_GET_DEVICE_MOTO_MODE)) {//获取马达模式
                            receiveData(ACTION_GET_DEVICE_MOTO_MODE, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_SET_MADE_DATE)) {//设置生产日期
                            receiveData(ACTION_SET_MADE_DATE, characteristic);
                        } else {
                            receiveData(ACTION_TEST_OTHER_DATA, characteristic);
                        }
                    } else if (UUID_LOCK_CHARACTERISTIC_READ_CLOUD_PARSE.equals(characteristic.getUuid())) {
                        //feea
                        if (AppConstant.curAction.equals(ACTION_START_CLOUD_PARSE)) {
                            // Only the two cloud-parse actions are accepted on this
                            // characteristic. Under any other curAction the data is not reported.
                            receiveData(ACTION_START_CLOUD_PARSE, characteristic);
                        } else if (AppConstant.curAction.equals(ACTION_BLE_SEND_CLOUD_PARSE)) {
                            receiveData(ACTION_BLE_SEND_CLOUD_PARSE, characteristic);
                        }
                    }
                }
            };
}
