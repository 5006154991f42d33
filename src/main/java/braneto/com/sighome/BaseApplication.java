/*
 * Sets up process-wide services in onCreate: a crash handler, network and lock auto-open
 * observers, the image loader and its two display option sets, a notification channel, the lock
 * SDK and a greenDAO session on the deviceList database. All of these steps share one try block,
 * so an exception leaves the later steps undone and is only logged. initAfterPrivacy later starts
 * the device kit held in the static sdk field. User, session and server values go through the
 * IConfig returned by getConfig, while key, blacklist and device data sit in static maps shared
 * across the app. On each automatic open, the observer uploads an open record and may request a
 * location fix on the UI thread.
 */
package braneto.com.sighome;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.kits.BaseKit;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;
import com.icintech.liblock.ICINLock;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import sdk.base.PowerbeeConfig;

import braneto.com.sighome.config.AppConfig;
import braneto.com.sighome.config.IConfig;
import braneto.com.sighome.config.PreferenceConfig;
import braneto.com.sighome.config.PropertiesConfig;
import braneto.com.sighome.entity.AbnormalLoginEntity;
import braneto.com.sighome.entity.AppUpdateEntity;
import braneto.com.sighome.exception.AppException;
import braneto.com.sighome.greendao.DaoMaster;
import braneto.com.sighome.greendao.DaoSession;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.http.remote.own.RemoteAddress;
import braneto.com.sighome.manager.AppLocationManager;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.concentrator.configwifi.LeHandler;
import braneto.com.sighome.module.gateban.present.OpenDoorPresenter;
import braneto.com.sighome.module.gateban.present.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.util.DigitUtil;
import braneto.com.sighome.util.NetWorkUtil;
import braneto.com.sighome.util.netstate.NetChangeObserver;
import braneto.com.sighome.util.netstate.NetworkStateReceiver;
import braneto.com.sighome.zxing.DisplayUtil;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.AutoOpenObserver;

public class BaseApplication extends MultiDexApplication {

    private AppManager mAppManager;
    /**
     * Overwritten by every getConfig call, so it holds whichever config type was requested last,
     * not a fixed choice.
     */
    private IConfig mCurrentConfig;
    /**
     * 首选项配置
     */
    public static final int PREFERENCECONFIG = 0;
    /**
     * 属性配置
     */
    public static final int PROPERTIESCONFIG = 1;
    /**
     * Starts false and changes only through the network observer callbacks registered in
     * doOnCreate, so it stays false until the first connect event arrives.
     */
    private Boolean networkAvailable = false;

    /* 计数，超过60000后归零 */
    private int httpTransid = 0;

    public static final String GESTURE_KEY = "gesture_key";

    /**
     * These three are assigned in onCreate; if an earlier step there throws, they stay null and
     * getDaoSession and getSqLiteDatabase return null.
     */
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;
    public static SQLiteDatabase db;
    private AbnormalLoginEntity abnormalLoginEntity;


    /**
     * 返回当前的APP是否开启了手势密码。
     */
    public boolean isGesture() {
        // Reads the stored flag on every call rather than the isGesture field, which setGesture
        // keeps only as an in-memory copy.
        return getPreferenceConfig().getBoolean("isGesture", false);
    }

    public void setGesture(boolean isGesture) {
        getPreferenceConfig().setBoolean("isGesture", isGesture);
        this.isGesture = isGesture;
    }

    public static DaoMaster.DevOpenHelper helper;

    /**
     * 设备中可以用的蓝牙钥匙
     */
    public static Map<String, DownBluetoothKeysResult.KeyListBean> mBLueKeysMap = new HashMap<>();
    /**
     * 黑名单中的钥匙
     */
    public static Map<String, List<KeyListBean.SetListBean>> mSetBlackMap = new HashMap<>();
    /**
     * 用户有权限的设备列表
     */
    public static List<DevicesListResult.DevicesBean> mShareList = new ArrayList<>();
    public static Map<String, Device> mAllDeviceMap = new HashMap<>();

    public static List<Integer> dev_index = new ArrayList<Integer>();
    private DisplayImageOptions appOptions;
    private DisplayImageOptions deviceOptions;
    private String cacheSessionId;
    private String currentMac;
    private boolean isGesture;
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCustomJpushNotification();
        }
    };
    /**
     * 移除减少黑名单中的指定钥匙。
     */
    public static synchronized void removeBlack(String deviceId, String keyMac) {
        if (mSetBlackMap.containsKey(deviceId)) {
            for (int i = 0; i < mSetBlackMap.get(deviceId).size(); i++) {
                if (mSetBlackMap.get(deviceId).get(i).getKey_mac().equalsIgnoreCase(keyMac)) {
                    mSetBlackMap.get(deviceId).remove(i);
                    if (mSetBlackMap.get(deviceId).size() == 0) {
                        mSetBlackMap.remove(deviceId);
                    }
                    // Returning here is required: the loop condition would otherwise read a
                    // shifted list, or a map entry that was just removed.
                    return;
                }
            }
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //分包
        MultiDex.install(this);
    }

    /**
     * Returns null until onCreate has assigned application.
     */
    public static BaseApplication getInstance() {
        return application;
    }

    private static BaseApplication application;
    /**
     * Set near the end of onCreate's try block, after the database setup, so getAppContext returns
     * null if any earlier step threw.
     */
    private static Context ctx;


    public void onCreate() {
        super.onCreate();
        Log.e("BaseApplication", "onCreate()====" + System.currentTimeMillis());
        try {
            // Assigned first so the auto-open observer registered in doOnCreate can reach the app
            // through getInstance.
            application = this;
            doOnCreate();
            initImageLoader();
            initImageOptions();
            createNotificationChannel();
            ICINLock.Companion.getInstance().init(this);
            ICINLock.Companion.getInstance().setReConnectCount(0, 0).setConnectOverTime(15000);
            helper = new DaoMaster.DevOpenHelper(BaseApplication.this, "deviceList", null);//创建数据库deviceList
            // The database must be open before daoMaster and daoSession are built from it;
            // getDaoSession hands out this one session.
            db = helper.getWritableDatabase();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
            PowerbeeConfig.isDebug = true;
            ctx = getApplicationContext();

            initDisplayOpinion();
            RemoteAddress.initAddress();
        } catch (Exception e) {
            Log.e("BaseApplication", "onCreate failed", e);
        }

    }

    /**
     * Runs the startup work left out of onCreate: LeHandler and startApp, which sets the static
     * sdk that getKit and onTerminate read.
     */
    public void initAfterPrivacy() {
        LeHandler.init(getApplicationContext());
        startApp();

        new Thread() {
            @Override
            public void run() {
                super.run();
            }
        }.start();
        getAlias();
    }

    /**
     * Used only as the SharedPreferences file name for isFirst's flag.
     */
    private final String OPEN_TIME = "0";
    private String phone;

    /**
     * On API 26 and above, registers channel id chat with high importance, so notifications can be
     * posted to that id. Creating a channel that already exists does not add a second one, so
     * calling this on every launch is harmless.
     */
    private void createNotificationChannel() {
        // 适配8.0通知
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String id = "chat";
            CharSequence name = "消息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Returns true once, then false on every later call until the app's data is cleared. The first
     * call finds no FIRST key, takes the default true and stores false before returning, so
     * calling it just to check also uses up the first-run state.
     */
    public boolean isFirst() {
        SharedPreferences sharedPreferences = getSharedPreferences(OPEN_TIME, MODE_PRIVATE);
        Boolean isFist = sharedPreferences.getBoolean("FIRST", true);
        if (isFist) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("FIRST", false);
            edit.apply();
            edit.commit();
            return true;
        } else return false;
    }

    /**
     * Copies pixel metrics and their dip conversions into static DisplayUtil fields. The values
     * are taken once, at startup.
     */
    private void initDisplayOpinion() {
        // 得到当前屏幕的像素比例
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        DisplayUtil.density = metrics.density;
        DisplayUtil.densityDPI = metrics.densityDpi;
        DisplayUtil.screenWidthPx = metrics.widthPixels;
        DisplayUtil.screenhightPx = metrics.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), metrics.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), metrics.heightPixels);
    }

    /**
     * Installs AppException as the default handler for uncaught exceptions on any thread, then
     * registers two observers that stay in place for the whole process.
     */
    private void doOnCreate() {
        Thread.setDefaultUncaughtExceptionHandler(getUncaughtExceptionHandler());
        // Network events only forward to onConnect and onDisConnect, which toggle
        // networkAvailable.
        NetworkStateReceiver.registerObserver(new NetChangeObserver() {
            @Override
            public void onConnect(NetWorkUtil.netType type) {
                super.onConnect(type);
                BaseApplication.this.onConnect(type);
            }

            @Override
            public void onDisConnect() {
                super.onDisConnect();

                BaseApplication.this.onDisConnect();
            }
        });
        SIGLockApi.getInstance().addAutoOpenObserver(new AutoOpenObserver() {
            @Override
            public void result(SIGLockResp result, DevicesBean deviceBean, String newVersion, String battery) {
                OpenDoorPresenter openDoorPresenter = new OpenDoorPresenterImpl();
                UpOpenRecordRequest openRecordRequest = new UpOpenRecordRequest();
                openRecordRequest.setDeviceid(deviceBean.getDeviceid());
                UpOpenRecordRequest.OpenRecordBean openRecordBean = new UpOpenRecordRequest.OpenRecordBean();
                // Precondition: mBLueKeysMap must already hold an entry for this device ID,
                // otherwise this line throws before any record is sent.
                openRecordBean.setBle_key_id(mBLueKeysMap.get(deviceBean.getDeviceid()).getKeys().getBle_key_id());
                // Time is sent in whole seconds; for example, 12345678 ms becomes "12345".
                openRecordBean.setOpen_time(new Date().getTime() / 1000 + "");
                // errCode 0 is sent as "1" (success); any other code is sent as "0".
                openRecordBean.setSuccess(result.errCode == 0 ? "1" : "0");
                openRecordRequest.setVersion(newVersion);
                openRecordRequest.setOpen_record(openRecordBean);
                // Battery is kept only if it parses as an integer from 0 to 100, so "85" is kept
                // while "120" or an empty value becomes "". A non-numeric value throws here,
                // outside the try block below.
                if (!TextUtils.isEmpty(battery) && Integer.valueOf(battery) <= 100 && Integer.valueOf(battery) >= 0) {
                    openRecordRequest.setBattery(battery);
                } else {
                    openRecordRequest.setBattery("");
                }
                // The record is uploaded before the location step, so a failure there cannot stop
                // the upload.
                openDoorPresenter.upOpenRecordAction(openRecordRequest);

                // Only the location step is guarded; its exceptions are printed and then ignored.
                try {
                    // Builds year/month/day without zero padding; Calendar.MONTH is zero-based, so
                    // month index 2 and day 5 end in /3/5.
                    String timeTag = Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    // A location fix is requested unless the preference stored under the lock's
                    // MAC already equals today's tag. Nothing in this class writes that key.
                    if (!getInstance().getPreferenceConfig().getString(deviceBean.getMac(), "").equals(timeTag)) {
                        // Posted through the current activity's runOnUiThread, so the location
                        // manager is created and queried on the main thread.
                        AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppLocationManager gLManager = AppLocationManager.getInstance(BaseApplication.getAppContext(), deviceBean.getMac(), deviceBean.getDeviceid());
                                gLManager.requestLocation();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static SQLiteDatabase getSqLiteDatabase() {
        return db;
    }


    /**
     * Filled lazily by getUncaughtExceptionHandler. Changing it through the setter after startup
     * does not replace the handler already installed on Thread.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    private void setCustomJpushNotification() {
    }


    /**
     * 监控 http transid.
     */
    public void increaseTransid() {
        // Wraps around: the call that finds 60000 resets the counter to 0, so it stays in the
        // range 0 to 60000. getHttpTransid does not read this counter.
        if (httpTransid < 60000) {
            ++httpTransid;
        } else {
            httpTransid = 0;
        }
    }

    /**
     * 生成 http transid，格式为 ANDROID_5_随机16位大写字母_毫秒时间戳
     */
    public String getHttpTransid() {
        // Every call draws fresh letters and reads the current time, so no state is kept between
        // IDs; uniqueness is not checked.
        String pre = "ANDROID_5_";
        String randomPart = getRandomString(16);
        String time = "" + new Date().getTime();
        return pre + randomPart + "_" + time;
    }

    /**
     * 生成指定长度的随机大写字母串
     */
    public static String getRandomString(int length) {
        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        //这个变量用来拼出新的str
        StringBuffer sb = new StringBuffer();
        // A length of zero or less gives an empty string, because the loop does not run.
        for (int i = 0; i < length; i++) {
            //产生范围为[0,str.length())的随机数
            int index = random.nextInt(str.length());
            //以上面的随机数为下标从str中"偷"出一个字符和sb又结合为一个新的字符
            sb.append(str.charAt(index));
        }
        return sb.toString();
    }


    public void onDisConnect() {
        networkAvailable = false;
    }

    /**
     * Protected so a subclass can react to connectivity; an override that skips super leaves
     * networkAvailable unchanged.
     */
    protected void onConnect(NetWorkUtil.netType type) {
        networkAvailable = true;
    }

    private Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        if (uncaughtExceptionHandler == null) {
            uncaughtExceptionHandler = AppException.getInstance(this);
        }
        return uncaughtExceptionHandler;
    }

    public void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
    }

    public AppManager getAppManager() {
        if (mAppManager == null) {
            mAppManager = AppManager.getAppManager();
        }
        return mAppManager;
    }

    /**
     * 应用退出
     *
     * @param isBackground 是否开开启后台运行
     */
    public void exitApp(Boolean isBackground) {
        AppManager.getAppManager().AppExit(this, isBackground);
    }

    /**
     * finish所有activity
     */
    public void finishAllActivity() {
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 返回当前网络是否可用
     *
     * @return
     */
    public Boolean isNetworkAvailable() {
        // Reflects only the last observer event, so before any event it reports false even when a
        // network is up.
        return networkAvailable;
    }

    /**
     * 获得默认的SharedPreferences配置。
     *
     * @return
     */
    public IConfig getPreferenceConfig() {
        return getConfig(PREFERENCECONFIG);
    }

    /**
     * 获得Properties配置。
     *
     * @return
     */
    public IConfig getPropertiesConfig() {
        return getConfig(PROPERTIESCONFIG);
    }

    /**
     * 获得配置
     *
     * @param type 配置类型
     * @return
     */
    public IConfig getConfig(int type) {
        // Any type other than PREFERENCECONFIG, including an unknown value such as 7, falls back
        // to the properties config. The chosen config is loaded only if isLoadConfig reports it is
        // not yet loaded, and it also becomes mCurrentConfig.
        if (type == PREFERENCECONFIG) {
            mCurrentConfig = PreferenceConfig.getPreferenceConfig(this);
        } else if (type == PROPERTIESCONFIG) {
            mCurrentConfig = PropertiesConfig.getPropertiesConfig(this);
        } else {
            mCurrentConfig = PropertiesConfig.getPropertiesConfig(this);
        }
        if (!mCurrentConfig.isLoadConfig()) {
            // 加载配置
            mCurrentConfig.loadConfig();
        }
        return mCurrentConfig;
    }

    /**
     * 获得当前配置，如果还没有初始化，那么就通过默认的方式初始化。
     *
     * @return
     */
    public IConfig getCurrentConfig() {
        // When the field is null, getPreferenceConfig fills it as a side effect. Otherwise the
        // type requested last is returned, so after getPropertiesConfig, callers such as
        // isSchoolType read the properties config.
        if (mCurrentConfig == null) {
            getPreferenceConfig();
        }
        return mCurrentConfig;
    }

    /**
     * Ignores the stored url and returns a fixed base with cmdid appended.
     */
    public String getServerUrl(String cmdid) {
        //返回url+参数
        return "https://api.lockvendor.example:7443//cmdid=" + cmdid;
    }
    /**
     * Both branches return the same stored value, which is an empty string when no url has been
     * saved.
     */
    public String getServerUrl() {
        String url = getPreferenceConfig().getString("url", "");
        if (url.equals("")) {
            return "";
        } else {
            return getPreferenceConfig().getString("url", "");
        }
    }

    /**
     * Joins the https scheme with host and port, for example host h and port 8443 give h:8443
     * after the scheme, with no path added; getServerUrl() returns this string.
     */
    public void setServerUrl(String host, String port) {
        //保存到sp
        getPreferenceConfig().setString("url", "https://" + host + ":" + port);

    }


    /**
     * Re-reads the store on every call and refreshes cacheSessionId; returns null if no session
     * was ever stored.
     */
    public String getSessionId() {
        cacheSessionId = getPreferenceConfig().getString("sessionIdKey", null);
        return cacheSessionId;
    }

    public void setSessionId(String cacheSessionId) {
        this.cacheSessionId = cacheSessionId;
        getPreferenceConfig().setString("sessionIdKey", cacheSessionId);
    }

    public String getPhone() {
        return getPreferenceConfig().getString("phone", "");
    }

    /**
     * getPhone reads the store, not the phone field written here.
     */
    public void setPhone(String phone) {
        getPreferenceConfig().setString("phone", phone);
        this.phone = phone;
    }

    public String getUserId_2() {
        return getPreferenceConfig().getString("userId", "");
    }

    public void setUserId(String userId) {
        getPreferenceConfig().setString("userId", userId);
    }

    public String getDeviceId_2() {
        return getPreferenceConfig().getString("deviceId", "");
    }

    public void setDeviceId(String deviceId) {
        getPreferenceConfig().setString("deviceId", deviceId);
    }

    public void setAbnormalLoginEntity(AbnormalLoginEntity abnormalLoginEntity) {
        this.abnormalLoginEntity = abnormalLoginEntity;
    }

    public String getMac() {
        return getPreferenceConfig().getString("mac", "");
    }

    public void setMac(String mac) {
        getPreferenceConfig().setString("mac", mac);
    }


    public boolean isNewVersion() {
        return isNewVersion;
    }

    public void setNewVersion(boolean newVersion) {
        isNewVersion = newVersion;
    }

    /**
     * These flags live in memory only, so each resets to its initial value when the process
     * starts.
     */
    private boolean isNewVersion = false;

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    private boolean isRegister = false;

    public AppUpdateEntity getAppUpdateEntity() {
        return appUpdateEntity;
    }

    public void setAppUpdateEntity(AppUpdateEntity appUpdateEntity) {
        this.appUpdateEntity = appUpdateEntity;
    }

    private AppUpdateEntity appUpdateEntity = null;

    /**
     * 初始化Universal Image Loader
     */
    private void initImageLoader() {
        // 图片统一放在同一个缓存目录下

        File file = StorageUtils.getCacheDirectory(getApplicationContext());

        // Five download threads at reduced priority in FIFO order, a 2 * 1024 * 1024 byte LRU
        // memory cache, and a disk cache with no size limit in the app's cache directory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(5)// 设置下载的图片的线程数
                .threadPriority(Thread.NORM_PRIORITY - 2).tasksProcessingOrder(QueueProcessingType.FIFO).memoryCache(
                        new LruMemoryCache(2 * 1024 * 1024)).diskCache(new UnlimitedDiskCache(file)
                ).imageDownloader(new BaseImageDownloader(getApplicationContext())).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();

        // init must run before any display call that uses the options built in initImageOptions.
        ImageLoader.getInstance().init(config);

        // At startup on Wi-Fi, both caches are cleared so images are downloaded again; on other
        // networks, cached images are kept.
        if (NetWorkUtil.isCurrentWifi()) {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }

    }

    private void initImageOptions() {
        // The two option sets differ only in the placeholder shown for failed loads and empty
        // URIs. Each new Handler binds to the thread running onCreate, which is the main thread.
        appOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .handler(new Handler())
                .showImageOnFail(R.mipmap.icon_defalt_app)
                .showImageForEmptyUri(R.mipmap.icon_defalt_app)
                .displayer(new SimpleBitmapDisplayer())
                .build();


        deviceOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .handler(new Handler())
                .showImageOnFail(R.mipmap.icon_android)
                .showImageForEmptyUri(R.mipmap.icon_android)
                .displayer(new SimpleBitmapDisplayer())
                .build();

    }


    public DisplayImageOptions getDeviceImageLoadOptions() {
        return deviceOptions;
    }

    public DisplayImageOptions getImageLoadOptions() {
        return appOptions;
    }


    public void refreshBleSearch() {
    }

    /**
     * Works like getSessionId: it re-reads the store and overwrites the field, so a value set only
     * through setCacheSessionId is replaced on the next read.
     */
    public String getCacheSessionId() {
        cacheSessionId = getPreferenceConfig().getString("sessionIdKey", null);
        return cacheSessionId;
    }

    public void setCacheSessionId(String cacheSessionId) {
        this.cacheSessionId = cacheSessionId;
    }


    public String getCurrentMac() {
        return currentMac;
    }

    public void setCurrentMac(String currentMac) {
        this.currentMac = currentMac;
    }

    /**
     * An empty headusername returns null without touching the store. A saved avatar is decoded
     * only if it was stored for the current userName; otherwise the avatar keys are cleared so
     * another account's avatar is not shown, and null is returned.
     */
    public Bitmap getUserHead() {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(getPreferenceConfig().getString("headusername", ""))) {
            return null;
        }
        if (getPreferenceConfig().getString("headusername", "").equals(getPreferenceConfig().getString("userName", ""))) {
            bitmap = DigitUtil.base64ToBitmap(getPreferenceConfig().getString("headphoto", ""));
        } else {
            getPreferenceConfig().setString("headusername", "");
            getPreferenceConfig().setString("headphoto", "");
        }
        return bitmap;
    }

    /**
     * Also checks iconId: if an avatar was saved for user U with icon 7 and this is called as U
     * with 8, the cache is cleared and null is returned.
     */
    public Bitmap getUserHead(String iconId) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(getPreferenceConfig().getString("headusername", ""))) {
            return null;
        }
        if (getPreferenceConfig().getString("headusername", "").equals(getPreferenceConfig().getString("userName", ""))
        ) {
            if (getPreferenceConfig().getString("iconid", "").equals(iconId)) {
                bitmap = DigitUtil.base64ToBitmap(getPreferenceConfig().getString("headphoto", ""));
            } else {
                getPreferenceConfig().setString("headusername", "");
                getPreferenceConfig().setString("headphoto", "");
            }
        } else {
            getPreferenceConfig().setString("headusername", "");
            getPreferenceConfig().setString("headphoto", "");
        }
        return bitmap;
    }

    /**
     * Ties the avatar to the current userName and to iconId, which the getUserHead variants
     * compare against.
     */
    public void setUserHead(String header, String iconId) {
        getPreferenceConfig().setString("headusername", getPreferenceConfig().getString("userName", ""));
        getPreferenceConfig().setString("headphoto", header);
        getPreferenceConfig().setString("iconid", iconId);
    }


    /**
     * Produces the same value on devices with identical build properties, because it uses only
     * Build fields; no random or per-install input goes into it.
     */
    public void setAlias() {

        // A fixed prefix followed by the last digit of the length of each of 13 Build strings, for
        // example a MODEL of 12 characters adds 2.
        String m_szDevIDShort =
                "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                        (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                        (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                        (Build.USER.length() % 10);


        String m_szLongID = m_szDevIDShort;
        //MD5加密
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
        byte p_md5Data[] = m.digest();
        String m_szUniqueID = new String();
        // Each digest byte becomes two hex digits, with a zero added for values up to 0xF, so 0x0A
        // gives 0a and 0xAB gives ab, 32 characters for the 16-byte MD5 result.
        for (int i = 0; i < p_md5Data.length; i++) {
            int b = (0xFF & p_md5Data[i]);
            if (b <= 0xF)
                m_szUniqueID += "0";
            m_szUniqueID += Integer.toHexString(b);
        }

        m_szUniqueID = m_szUniqueID.toUpperCase();
        getPreferenceConfig().setString("PushToken", m_szUniqueID);
    }


    /**
     * Both branches return the stored PushToken, or an empty string if setAlias has not run; this
     * method never creates the token.
     */
    public String getAlias() {
        if (!TextUtils.isEmpty(getPreferenceConfig().getString("PushToken", ""))) {
            return getPreferenceConfig().getString("PushToken", "");
        } else {
            return getPreferenceConfig().getString("PushToken", "");
        }


    }

    /**
     * FileReader decodes with the platform default charset.
     */
    public static String loadFileAsString(String filePath) throws Exception {
        FileReader fileReader = new FileReader(filePath);
        String ret = loadReaderAsString(fileReader);
        fileReader.close();
        return ret;
    }

    /**
     * Reads 4096-char chunks until read returns -1, so an empty source gives an empty string.
     */
    public static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

    private static BaseKit sdk;

    /**
     * Null until startApp has run through initAfterPrivacy.
     */
    public static BaseKit getKit() {
        return sdk;
    }

    public static Context getAppContext() {
        return ctx;
    }


    /**
     * sdk is assigned before init, so getKit returns the instance even if init throws.
     */
    private void startApp() {
        sdk = AirplugKit.getInstance();
        sdk.init(getApplicationContext());
        LogHelp.SetAllDebugEnable(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // the kit starts only after the privacy consent (initAfterPrivacy)
        if (sdk != null) sdk.release();
    }


    /**
     * Drops an insertion only when the inserted text is exactly one space, because returning ""
     * discards it and null keeps it; pasted text that contains spaces among other characters still
     * passes. The length cap comes from AppConfig.EDITTEXT_LENGTH_LIMIT, and any filters already
     * on the EditText are replaced.
     */
    public void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".contentEquals(source)) {
                    return "";
                }
                return null;
            }
        };

        InputFilter lengthFilter = new InputFilter.LengthFilter(AppConfig.EDITTEXT_LENGTH_LIMIT);
        editText.setFilters(new InputFilter[]{filter, lengthFilter});
    }

    /**
     * Reads through getCurrentConfig, so it depends on the config fetched last; a missing key
     * defaults to "0" and gives false.
     */
    public boolean isSchoolType() {
        return getCurrentConfig().getString("address_type", "0").equals("1");
    }

}
