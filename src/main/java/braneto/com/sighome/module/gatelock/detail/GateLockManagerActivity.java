/*
 * Runs the detail screen for one door lock: it reads the device from the launching intent and
 * shows its key expiry, MAC, battery, version and open mode. From here the user can open the lock,
 * switch between auto and manual opening, rename, unbind, reset keys and check for updates. Each
 * user action builds a request and hands it to a presenter, and the presenter answers through the
 * view callbacks implemented below. Those callbacks update the binding, the key and device maps on
 * BaseApplication, and the first matching database row. Opening goes over the network, over
 * Bluetooth through SIGLockApi, or through PurpleLightLockManager, depending on the product, and
 * an armed isneedBlepen flag lets a failed network open retry over Bluetooth.
 */
package braneto.com.sighome.module.gatelock.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;

import com.icintech.liblock.ICINLock;
import com.icintech.liblock.response.AbsResponse;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityGatelockManagerBinding;
import braneto.com.sighome.greendao.BleKey;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AutoOpenSetRequest;
import braneto.com.sighome.http.model.entity.request.CheckCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.http.model.entity.request.ResetAesRequest;
import braneto.com.sighome.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.http.model.entity.request.ResetLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.request.ResetedBluKeyNotifyRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.http.model.entity.result.CheckCodeKeyResult;
import braneto.com.sighome.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.http.model.entity.result.ResetAesResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetLockBleKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.manager.AppLocationManager;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.codekeyshare.CodeKeyModifyActivity;
import braneto.com.sighome.module.codekeyshare.OnceKeyPuroleLightActivity;
import braneto.com.sighome.module.codekeyshare.present.CheckCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.CheckCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.CheckCodeKeyView;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.OpenDoorPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.gatelock.NBModeChooseActivity;
import braneto.com.sighome.module.gatelock.present.GateLockStatusPresenter;
import braneto.com.sighome.module.gatelock.present.NotifyUpdateDevicePresenter;
import braneto.com.sighome.module.gatelock.present.RemoteLockPresenter;
import braneto.com.sighome.module.gatelock.present.ResetAesPresenter;
import braneto.com.sighome.module.gatelock.present.ResetLockBleKeyPresenter;
import braneto.com.sighome.module.gatelock.present.impl.GateLockStatusPresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.NotifyUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.RemoteLockPresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.ResetAesPresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.ResetLockBleKeyPresenterImpl;
import braneto.com.sighome.module.gatelock.view.GateLockStatusView;
import braneto.com.sighome.module.gatelock.view.NotifyUpdateDeviceView;
import braneto.com.sighome.module.gatelock.view.RemoteLockView;
import braneto.com.sighome.module.gatelock.view.ResetAesView;
import braneto.com.sighome.module.gatelock.view.ResetLockBleKeyView;
import braneto.com.sighome.module.gateway.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.module.gateway.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gateway.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.module.keyset.present.impl.CloudTimePresentImpl;
import braneto.com.sighome.module.keyset.view.CloudTimeView;
import braneto.com.sighome.module.ota.MasterUpdateActivity;
import braneto.com.sighome.module.ota.present.GetHardwareVersionPresenter;
import braneto.com.sighome.module.ota.present.impl.GetHardwareVersionPresenterImpl;
import braneto.com.sighome.module.ota.view.GetHardwareVersionView;
import braneto.com.sighome.module.popupwindow.MenuItemActivity;
import braneto.com.sighome.module.popupwindow.MenuPupupWindow;
import braneto.com.sighome.module.popupwindow.entity.MenuItem;
import braneto.com.sighome.util.PurpleLightBleResultCallback;
import braneto.com.sighome.util.PurpleLightLockManager;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.ImageCircleView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;

/**
 * Serves as the callback target for ten presenter view interfaces. Most presenters are built in
 * onCreate with this activity passed in; the AES reset presenter is built on first use. Every
 * callback hides the loading dialog first, because each request that starts one relies on its
 * callback to close it.
 */
public class GateLockManagerActivity extends BaseActivity implements GatebanView,
        UnBindView, GateLockStatusView, ResetLockBleKeyView, RemoteLockView, GetHardwareVersionView,
        CheckCodeKeyView, ResetAesView, QueryNeedUpdateDeviceView, NotifyUpdateDeviceView {
    //这个是当前这个界面的设备  后期有多个页面时候  不要用这个对象 或者再加多几个
    public static DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Holds a name typed in the rename dialog until notifySetDevice applies it on success.
     * onResume also applies any non-empty value to mCurrentDevice. A server error or a rejected
     * entry sets it back to null, and onDestroy clears it so a later screen does not pick up a
     * stale name.
     */
    public static String modifyName = "";
    /**
     * onCreate sets this to false. When it is true at onResume the screen finishes without
     * refreshing. Because it is public and static, code outside this class can set it.
     */
    public static boolean isUnbind = false;
    public static int STICKY_HEIGHT1;
    private String[] mTitles = new String[]{"门锁钥匙", "开门记录", "告警记录"};
    private ActivityGatelockManagerBinding mDatabinding;
    private GatebanPresenter mPresenter;
    private UnBindPresenter unBindPresenter;
    private GateLockStatusPresenter mLockPresent;
    /**
     * Last successful lock-status result. It stays null until notifyLockStatus succeeds, which is
     * why sendOpenCmd checks it before copying a new battery value into it.
     */
    private GateLockStatusResult mLockStatus;
    private FragmentPagerAdapter mAdapter;
    private int mDownSelect = 0;
    /**
     * Receiver registered while a Bluetooth key reset waits for the lock. Null means no receiver
     * is registered. It unregisters itself once status 4 arrives, and onDestroy unregisters it if
     * it is still set, so unregisterReceiver is never called twice for the same instance.
     */
    private BroadcastReceiver mBlueLisnter;
    /**
     * Key set returned by the server during a local-lock key reset. sendSetKey writes it to the
     * lock and notifyResetedNotifyServer copies it into the caches, so it must be assigned before
     * either of those runs.
     */
    private ResetBluKeyResult mNewKey;
    private boolean isReset = false;
    /**
     * Database rows for this device and the current user, loaded once in onCreate. Only the first
     * row is changed and written back, and only when the list is non-null and non-empty.
     */
    List<Device> mDatalist;
    /**
     * Last open mode the user chose: "1" for auto, "0" for manual. The radio buttons and the
     * seekbar write it, and refreshDevice copies it into the device it rebuilds.
     */
    private String IS_AUTO_OPEN;
    private MenuPupupWindow mPopup;
    private Handler mOpenHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private ResetLockBleKeyPresenter mLockBlePresenter;
    private RemoteLockPresenter mRemotePresenter;
    private GetHardwareVersionPresenter versionPresenter;
    private GetHardwareVersionRequest getVersionRequest;
    private String version;
    private String url;
    private String info;
    private AlertDialog mConfigDialog;
    private AlertDialog modifyNameDialog;
    private AlertDialog unBindDialog;
    private GateBanActivity.StickyScrollCallBack mScrollListener;
    private CheckCodeKeyPresent mCheckCodePresenter;
    //网络开门失败后是否改用蓝牙开门
    private boolean isneedBlepen = false;
    private int lastProcessStickyTranslateY = 0;
    /**
     * Last auto-open request that was sent. refreshDevice reads its auth id, so refreshDevice
     * depends on setIsAutoOpen having built this request first.
     */
    private AutoOpenSetRequest request;
    private AlertDialog updateDialog;
    private QueryNeedUpdateDevicePresenter mPresent;
    //网络门锁可升级到的新版本号
    private String netLockVersion;
    private NotifyUpdateDevicePresenter mNotifyPresent;
    private AlertDialog mResetAESDialog;
    private ResetAesPresenter resetAESPresent;
    private DisplayMetrics dm = new DisplayMetrics();

    /**
     * A non-"0" errcode goes to HttpErrorHandler and then the screen closes. An empty device list
     * means there is nothing to update. Otherwise only the entry whose id matches this device is
     * acted on.
     */
    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, GateLockManagerActivity.this);
            finish();
        } else {
            if (result.getDevices().size() == 0) {
                SimplePrompt.getIntance().showSuccessMessage(GateLockManagerActivity.this, "当前已是最新版本！");
            } else {
                for (int i = 0; i < result.getDevices().size(); i++) {
                    // Entries for other devices are skipped. If no entry matches, the user sees no
                    // message at all after the loading dialog closes.
                    if (mCurrentDevice.getDeviceid().equals(result.getDevices().get(i).getDeviceid())) {
                        netLockVersion = result.getDevices().get(i).getNewversion();
                        Logger.e("MenuItemActivity-第一次调5112接口", result.getDevices().get(i).getStatus());
                        //状态为2或4时直接进入升级进度页面
                        if (result.getDevices().get(i).getStatus().equals("2") || result.getDevices().get(i).getStatus().equals("4")) {
                            dismissLoadingDialog();
                            Intent intent = new Intent(GateLockManagerActivity.this, NetLockUpdateActivity.class);
                            intent.putExtra("deviceid", mCurrentDevice.getDeviceid());
                            startActivity(intent);
                        } else {
                            showUpdateNetLockDialog();
                        }
                    }
                }
            }

        }


    }

    /**
     * Failure callback shared by the update-query and update-notify presenters. It only closes the
     * loading dialog and shows the message; no state is changed.
     */
    @Override
    public void showErr(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * Answer to notifyUpdateInfo. On success it opens the same progress screen that
     * queryNeedUpdateDevice opens for statuses "2" and "4", passing only the device id.
     */
    @Override
    public void notifyUpdateDevice(NotifyDeviceUpdateResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, GateLockManagerActivity.this);
        } else {
            Logger.e("GateLockManagerActivity--通知门锁升级成功（5112接口）", "");
            Intent intent = new Intent(GateLockManagerActivity.this, NetLockUpdateActivity.class);
            intent.putExtra("deviceid", mCurrentDevice.getDeviceid());
            startActivity(intent);
        }
    }

    @Override
    public void showErrMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    public interface StickyScrollCallBack {
        void onScrollChanged(int scrollY);

        int getCurrentViewpagerItem();
    }

    /**
     * Any message that reaches this handler ends a pending key reset as timed out: the loading
     * dialog closes and a timeout toast appears. The reset receiver removes message 0 when the
     * lock reports back, so a timely answer cancels the queued timeout.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_reset_bluekey_outtime));
            cancelAction();
        }
    };

    /**
     * Order matters here. The binding must exist before any view is touched, and mCurrentDevice
     * must be read from the intent before the database query, the expiry label and the mode icon,
     * all of which dereference it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_gatelock_manager);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        // Clears the static flag so that an unbind from an earlier screen does not make this new
        // screen finish at its first onResume.
        isUnbind = false;

        mDatabinding.layToolbar.flCusmenu.setVisibility(View.VISIBLE);
        mDatabinding.layToolbar.flCusmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });


        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any delayed open message before leaving, as onBackPressed and onDestroy
                // also do.
                release();
                finish();
            }
        });
        initEvents();
        mPresenter = new GatebanPresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        mLockPresent = new GateLockStatusPresenterImpl(this);
        mLockBlePresenter = new ResetLockBleKeyPresenterImpl(this);
        mRemotePresenter = new RemoteLockPresenterImpl(this);
        versionPresenter = new GetHardwareVersionPresenterImpl(this);
        mCheckCodePresenter = new CheckCodeKeyPresentImpl(this);
        mPresent = new QueryNeedUpdateDevicePresenterImpl(this);
        mNotifyPresent = new NotifyUpdateDevicePresenterImpl(this);
        // Loaded once. setIsAutoOpen, notifyAutoOpen and notifySetDevice later write back to the
        // first row of this list.
        mDatalist = OperateDataBase.getIntance().queryDeviceById(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
        // Expiry is shown only for locks that are neither third-party nor purple-light. Authority
        // "0" hides the label. Any other authority shows it only when a Bluetooth key for the
        // device is already cached; otherwise the label keeps its layout default.
        if (!DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid()) &&
                !DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())) {
            //权限为0时不显示钥匙有效期，否则有蓝牙钥匙时显示有效期
            if (mCurrentDevice.getAuthority().equals("0")) {
                mDatabinding.tvKeyExpiryDate.setVisibility(View.INVISIBLE);
            } else {
                if (hasBleKey(mCurrentDevice.getDeviceid())) {
                    // The begin and end times are strings of Unix seconds. They are multiplied by
                    // 1000 into milliseconds for Date, so "1700000000" becomes 1700000000000L
                    // before formatting as yyyy-MM-dd. A non-numeric value makes Long.valueOf
                    // throw.
                    String mBeginTime = BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getValid_time().getBegin_time();
                    String mEndTime = BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getValid_time().getEnd_time();

                    // An end time of "0" is shown as a permanent key instead of a date range.
                    if (mEndTime.equals("0") && mEndTime.equals("0")) {
                        mDatabinding.tvKeyExpiryDate.setVisibility(View.VISIBLE);
                        mDatabinding.tvKeyExpiryDate.setText("钥匙有效期：永久");
                    } else {
                        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
                        mDatabinding.tvKeyExpiryDate.setVisibility(View.VISIBLE);
                        mDatabinding.tvKeyExpiryDate.setText(getString(R.string.str_expiry_date, mFormat.format(new Date(Long.valueOf(mBeginTime) * 1000)), mFormat.format(new Date(Long.valueOf(
                                mEndTime) * 1000))));
                    }

                }


            }
        }


        if (!TextUtils.isEmpty(mCurrentDevice.getMac())) {
            mDatabinding.tvMac.setVisibility(View.VISIBLE);
            mDatabinding.tvMac.setText("mac:" + mCurrentDevice.getMac());
        } else {
            mDatabinding.tvMac.setVisibility(View.INVISIBLE);
        }

        // Brings the radio buttons, seekbar and spinner in line with the device's stored
        // is_auto_open before the user can touch them.
        setOpenView();

        if (!DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid()) &&
                !DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())) {
            // When no key is cached, a download starts and is not waited for. Each open or mode
            // action checks the cache again and asks the user to retry if the key is still
            // missing.
            if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {

                new DownBlueKeyPresenterImpl().downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
            }
        }
        //如果是NB门锁 显示切换图标
        if (mCurrentDevice.isNewBleModle()) {
            //初始化图片
            if (!DevicesListResult.NBLOCK_MODE.containsKey(mCurrentDevice.getDeviceid())) {
                //如果缓存本地没有保存就代表在还没有切换或者刚进入app
                if (mCurrentDevice.getOnline().equals("1")) {
                    mDatabinding.ivLockMode.setImageResource(R.mipmap.icon_nb_net);
                } else {
                    mDatabinding.ivLockMode.setImageResource(R.mipmap.icon_blue);
                }
            } else {
                //如果本地区已经保存
                if (DevicesListResult.NBLOCK_MODE.get(mCurrentDevice.getDeviceid())) {
                    mDatabinding.ivLockMode.setImageResource(R.mipmap.icon_nb_net);
                } else {
                    mDatabinding.ivLockMode.setImageResource(R.mipmap.icon_blue);
                }
            }
            // Locks without a SIM cannot switch modes, so the icon is hidden for them.
            if (mCurrentDevice.isNewBleNoSim()) {
                mDatabinding.ivLockMode.setVisibility(View.INVISIBLE);
            } else {
                mDatabinding.ivLockMode.setVisibility(View.VISIBLE);
            }

            // Tapping the icon opens the mode chooser for this device. When the user comes back,
            // onResume redraws the icon from NBLOCK_MODE.
            mDatabinding.ivLockMode.setCustomListener(new ImageCircleView.OnCustomListener() {
                @Override
                public void onClick() {
                    //跳转页面
                    Intent intent = new Intent();
                    intent.setClass(GateLockManagerActivity.this, NBModeChooseActivity.class);
                    intent.putExtra("extra_gateban", mCurrentDevice);
                    startActivity(intent);
                }
            });

        } else {
            mDatabinding.ivLockMode.setVisibility(View.INVISIBLE);

        }
        //初始化远程开门的字
        if (mCurrentDevice.isNewBleModle()) {
            if (mCurrentDevice.isNewBleNoSim()) {
                mDatabinding.tvRemoteNb.setVisibility(View.GONE);

            } else {
                mDatabinding.tvRemoteNb.setVisibility(View.VISIBLE);
            }
        } else {
            mDatabinding.tvRemoteNb.setVisibility(View.GONE);
        }


        findViewById(R.id.tv_remote_nb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remote open needs confirmation. Confirming starts the spinner and then calls
                // sendRemoteCmd; cancelling does nothing.
                AlertDialog mDialog = new AlertDialog(GateLockManagerActivity.this).builder()
                        .setTitle(getString(R.string.str_kindly_reminder)).setMsg("门锁远程开门后，需要在门锁端按“*00#”方可开门，确定要开门吗？")
                        .setPositiveButton(getString(R.string.str_config), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                beginRotate();
                                sendRemoteCmd();
                            }
                        }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                mDialog.show();

            }
        });
        // Only purple-light locks get this button, which opens the one-time-key screen with the
        // current device.
        if (DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())) {
            mDatabinding.tvRemoteZg.setVisibility(View.VISIBLE);
            mDatabinding.tvRemoteZg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GateLockManagerActivity.this, OnceKeyPuroleLightActivity.class);
                    intent.putExtra("mCurrentDevice", mCurrentDevice);
                    startActivity(intent);
                }
            });
        } else {
            mDatabinding.tvRemoteZg.setVisibility(View.GONE);
        }

    }

    /**
     * Calls super first, then clears the delayed open message the same way the toolbar navigation
     * button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        release();
    }

    /**
     * Removes message 0, the one sendOpenCmd queues after a failed open, so it cannot fire after
     * the user leaves the screen.
     */
    @Override
    public void release() {
        mOpenHandler.removeMessages(0);
    }


    /**
     * Sets the toolbar title from the device name, which may already include a pending rename
     * applied in onResume, and then relabels the open-mode controls.
     */
    private void showDeviceInfo() {
        mDatabinding.setTitle(mCurrentDevice.getName());
        initViews();
    }

    /**
     * Fire-and-forget request; the result arrives in notifyLockStatus, which fills mLockStatus.
     */
    private void requestLockStatus() {
        GateLockStatusRequest request = new GateLockStatusRequest(mCurrentDevice.getDeviceid());
        mLockPresent.getLockStatusAction(request);
    }

    /**
     * Releases three presenters and unregisters the key-reset receiver if a reset is still
     * waiting. modifyName is cleared because it is static and would otherwise outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOpenHandler.removeMessages(0);
        mPresenter.release();
        unBindPresenter.release();
        mLockPresent.release();
        cancelAction();
        if (mBlueLisnter != null) {
            unregisterReceiver(mBlueLisnter);
            mBlueLisnter = null;
        }
        modifyName = null;

    }

    /**
     * Runs on first display and on every return from another screen, so the lock status is fetched
     * again each time the screen becomes visible unless an unbind has flagged it to close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isUnbind) {

            finish();
        } else {
            // A pending non-empty modifyName is applied to the device before showDeviceInfo reads
            // the name for the title.
            if (!TextUtils.isEmpty(modifyName))
                mCurrentDevice.setName(modifyName);
            requestLockStatus();
            showDeviceInfo();
        }
        // When set, the version from the update query replaces the text that notifyLockStatus may
        // already have written.
        if (BaseApplication.getInstance().isNewVersion() && netLockVersion != null) {
            mDatabinding.tvVersion.setText("门锁版本号：" + netLockVersion);
        }
        if (mCurrentDevice.isNewBleModle()) {
            //初始化图片
            if (!DevicesListResult.NBLOCK_MODE.containsKey(mCurrentDevice.getDeviceid())) {
                //如果缓存本地没有保存就代表在还没有切换或者刚进入app
                if (mCurrentDevice.getOnline().equals("1")) {
                    mDatabinding.ivLockMode.setImageResource(R.mipmap.icon_nb_net);
                } else {
                    mDatabinding.ivLockMode.setImageResource(R.mipmap.icon_blue);
                }
            } else {
                //如果本地区已经保存
                if (DevicesListResult.NBLOCK_MODE.get(mCurrentDevice.getDeviceid())) {
                    mDatabinding.ivLockMode.setImageResource(R.mipmap.icon_nb_net);
                } else {
                    mDatabinding.ivLockMode.setImageResource(R.mipmap.icon_blue);
                }
            }
            // This Handler is created in onResume on the main thread, so the posted call to
            // resumeLocation runs on the main thread about 10 ms later.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDatabinding.ivLockMode.resumeLocation();
                }

            }, 10L);

        } else {
            mDatabinding.ivLockMode.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Wires the three controls that drive opening: the circle tap opens the lock, and the two
     * radio buttons and the seekbar change the open mode. All three mode controls end in
     * setIsAutoOpen.
     */
    private void initEvents() {
        mDatabinding.ivCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner starts before the open is dispatched so the user sees activity while
                // waiting. setOpenView stops it again afterwards when the device is in manual
                // mode.
                beginRotate();
                if (DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())) {
                    // The result code is 0 on success. A record is uploaded whatever the
                    // outcome, with open_time in Unix seconds, and all library connections are
                    // dropped afterwards.
                    PurpleLightLockManager.openLock(mCurrentDevice, new PurpleLightBleResultCallback() {
                        @Override
                        public void operateLockResult(int code, String errorMsg, AbsResponse absResponse) {
                            if (code == 0) {
                                SimplePrompt.getIntance().showSuccessMessage(GateLockManagerActivity.this, "开门成功");
                            } else {
                                showToast("开门失败: " + errorMsg);

                            }
                            setOpenView();
                            OpenDoorPresenter mPresenter = new OpenDoorPresenterImpl();
                            UpOpenRecordRequest mUpRequest = new UpOpenRecordRequest();
                            mUpRequest.setDeviceid(mCurrentDevice.getDeviceid());
                            UpOpenRecordRequest.OpenRecordBean mBean = new UpOpenRecordRequest.OpenRecordBean();
                            // Milliseconds are divided by 1000 to give Unix seconds as text, so
                            // 1700000000123 becomes "1700000000".
                            mBean.setOpen_time(new Date().getTime() / 1000 + "");
                            mBean.setSuccess(code == 0 ? "1" : "0");
                            mUpRequest.setOpen_record(mBean);
                            mPresenter.upOpenRecordAction(mUpRequest);
                            ICINLock.Companion.getInstance().disconnectAll();

                        }
                    });
                } else {
                    // Third-party locks and network locks that are not in NB mode open remotely.
                    // All other locks open directly over Bluetooth.
                    if (DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid())) {
                        sendRemoteCmd();
                    } else {
                        //网络锁（非NB模式）走远程开门，其余走蓝牙开门
                        if (mCurrentDevice.isNetLock() && !mCurrentDevice.isNBModle()) {
                            sendRemoteCmd();
                        } else {

                            sendOpenCmd();
                        }
                    }
                }
            }
        });


        // Auto is applied only when the button ends up checked. Manual is unchecked, the seekbar
        // jumps to 100, the spinner starts, and "1" is sent to the server.
        mDatabinding.rbAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatabinding.rbAuto.isChecked()) {
                    mDatabinding.seekbarAuto.setProgress(100);
                    mDatabinding.rbManual.setChecked(!mDatabinding.rbAuto.isChecked());
                    beginRotate();
                    IS_AUTO_OPEN = "1";
                    setIsAutoOpen(IS_AUTO_OPEN);

                }
            }
        });
        // Manual is the mirror case. The seekbar goes to 0, the animation stops, the finger icon
        // returns, and "0" is sent.
        mDatabinding.rbManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatabinding.rbManual.isChecked()) {
                    mDatabinding.seekbarAuto.setProgress(0);
                    mDatabinding.rbAuto.setChecked(!mDatabinding.rbManual.isChecked());
                    mDatabinding.ivCircle.clearAnimation();
                    mDatabinding.ivFinger.setVisibility(View.VISIBLE);
                    IS_AUTO_OPEN = "0";
                    setIsAutoOpen(IS_AUTO_OPEN);
                }
            }
        });


        mDatabinding.seekbarAuto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the seekbar snaps it to an end using 50 as the threshold: a release at
                // 49 becomes manual with progress 0, and a release at 50 becomes auto with
                // progress 100. A request is sent on every release, even when the mode does not
                // change.
                if (seekBar.getProgress() < 50) {
                    mDatabinding.rbManual.setChecked(true);
                    mDatabinding.seekbarAuto.setProgress(0);
                    mDatabinding.rbAuto.setChecked(!mDatabinding.rbManual.isChecked());
                    mDatabinding.ivCircle.clearAnimation();
                    mDatabinding.ivFinger.setVisibility(View.VISIBLE);
                    IS_AUTO_OPEN = "0";
                    setIsAutoOpen(IS_AUTO_OPEN);

                } else {
                    mDatabinding.rbAuto.setChecked(true);
                    mDatabinding.seekbarAuto.setProgress(100);
                    mDatabinding.rbManual.setChecked(!mDatabinding.rbAuto.isChecked());
                    beginRotate();
                    IS_AUTO_OPEN = "1";
                    setIsAutoOpen(IS_AUTO_OPEN);

                }
            }
        });


    }

    /**
     * Every lock except a third-party one needs a cached Bluetooth key, both to fill the request
     * and to make the Bluetooth fallback possible. Without a key the method returns before
     * anything is sent.
     */
    private void sendRemoteCmd() {

        //第三方锁不需要蓝牙钥匙，其余门锁需要先有蓝牙钥匙
        if (DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid())) {
            // Third-party locks never fall back to Bluetooth, so the flag stays off for them.
            isneedBlepen = false;
        } else {
            if (BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
                //但是缓存有
                isneedBlepen = true;
            } else {
                // The user gets a toast, a fresh key download starts, and the open is abandoned.
                // The user has to tap again once the key has arrived.
                showToast("缺少钥匙，请稍后再试");
                //重新下载
                DownBlueKeyPresenterImpl presenter1 = new DownBlueKeyPresenterImpl();
                presenter1.downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
                return;
            }

        }


        RemoteLockRequest mRequest = new RemoteLockRequest();
        mRequest.setDeviceid(mCurrentDevice.getDeviceid());
        if (!DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid())) {
            // Only the lock maker's own locks carry the Bluetooth key in the remote request;
            // third-party requests send the device id alone.
            mRequest.setKey(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key());
        }
        mRemotePresenter.remoteLockAction(mRequest);
    }

    //修改开门方式
    private void setIsAutoOpen(String IS_AUTO_OPEN) {
        if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            showToast("缺少钥匙，请稍后再试");
            //重新下载
            DownBlueKeyPresenterImpl presenter1 = new DownBlueKeyPresenterImpl();
            presenter1.downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
            return;
        }
        showLoadingMessage("", true);
        request = new AutoOpenSetRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
        request.setIs_auto_open(IS_AUTO_OPEN);
        mPresenter.autoOpenSetAction(request);
        mCurrentDevice.setIs_auto_open(IS_AUTO_OPEN);
        //同时更新设备缓存
        BaseApplication.getInstance().mAllDeviceMap.get(mCurrentDevice.getMac().toLowerCase()).setIs_auto_open(IS_AUTO_OPEN);
        if (mDatalist != null && mDatalist.size() > 0) {
            mDatalist.get(0).setIs_auto_open(IS_AUTO_OPEN);
            OperateDataBase.getIntance().addDevice(mDatalist.get(0));
        }


    }


    private void cancelAction() {
        if (mCurrentDevice == null)
            return;


    }


    /**
     * 发送开门命令
     */
    private void sendOpenCmd() {
        //发送开门之前 先判断有没有蓝牙key
        if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            showToast("缺少钥匙，请稍后再试");
            //重新下载
            DownBlueKeyPresenterImpl presenter1 = new DownBlueKeyPresenterImpl();
            presenter1.downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
            return;
        }
        // Opens the lock over Bluetooth using the cached key set. The listener reports the
        // response code, the lock firmware version and the battery level, and everything that
        // follows on screen is driven from those three values.
        SIGLockApi.getInstance().openDeviceWithDict(mCurrentDevice, BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()), new OpenDeviceListener() {
            @Override

            public void result(SIGLockResp resp, String lockVersion, String battery) {
                //门锁有应答时上传开门记录
                if (resp.errCode >= 0) {
                    // Only a response with errCode of zero or more, meaning the lock answered, is
                    // uploaded. A negative code skips the upload and goes straight to the
                    // on-screen handling below.
                    OpenDoorPresenter mPresenter = new OpenDoorPresenterImpl();
                    UpOpenRecordRequest mUpRequest = new UpOpenRecordRequest();
                    mUpRequest.setDeviceid(mCurrentDevice.getDeviceid());
                    UpOpenRecordRequest.OpenRecordBean mBean = new UpOpenRecordRequest.OpenRecordBean();
                    // The record carries the key id, the open time in seconds and success "1" only
                    // when errCode is 0. Any other non-negative code is uploaded as "0".
                    mBean.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());

                    mBean.setOpen_time(new Date().getTime() / 1000 + "");
                    mBean.setSuccess(resp.errCode == 0 ? "1" : "0");
                    mUpRequest.setVersion(lockVersion);
                    mUpRequest.setOpen_record(mBean);
                    // Only a battery value from 0 to 100 is uploaded. For example "85" is sent,
                    // while "120" or an empty value is sent as "".
                    if (!TextUtils.isEmpty(battery) && Integer.valueOf(battery) <= 100 && Integer.valueOf(battery) >= 0) {
                        mUpRequest.setBattery(battery);
                    } else {
                        mUpRequest.setBattery("");
                    }
                    mPresenter.upOpenRecordAction(mUpRequest);

                    //开门成功后请求开门位置
                    if (resp.errCode == 0) {
                        //判断今天是否请求过开门位置
                        try {
                            // Builds year/month/day without zero padding, with the month shifted
                            // from Calendar's 0-based value. A location request goes out only when
                            // the value stored in preferences under this lock's MAC differs from
                            // today's string.
                            String currentDate = Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            //如果今日还未请求  发送请求   否则就不用发送了
                            if (!BaseApplication.getInstance().getPreferenceConfig().getString(mCurrentDevice.getMac(), "").equals(currentDate)) {
                                //第一次开门成功 发送定位请求
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppLocationManager.getInstance(GateLockManagerActivity.this, mCurrentDevice.getMac(), mCurrentDevice.getDeviceid()).requestLocation();
                                    }
                                });

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }


                }

                // The upload above has already been sent. The view updates below are skipped once
                // the screen is closing.
                if (isFinishing())
                    return;

                // The same 0 to 100 range, written as > -1 and < 101. The cached lock status is
                // updated too, so it matches the label.
                if (!TextUtils.isEmpty(battery) && Integer.valueOf(battery) > -1 && Integer.valueOf(battery) < 101) {
                    mDatabinding.tvBattery.setVisibility(View.VISIBLE);
                    mDatabinding.tvBattery.setText("电量" + battery + "%");
                    if (mLockStatus != null && mLockStatus.getLock_status() != null)
                        mLockStatus.getLock_status().setBattery(battery);

                }

                // errCode 0 stores the reported lock version and shows success. 75 opens the
                // application-wide reset-lock dialog, 135 asks for a time sync, and any other code
                // shows errStr when there is one.
                if (resp.errCode == 0) {
                    mCurrentDevice.setVersion(lockVersion);
                    showSuccessNoftifycation();
                    SimplePrompt.getIntance().showSuccessMessage(GateLockManagerActivity.this, "开门成功");
                } else if (resp.errCode == 75) {
                    AppManager.getAppManager().showResetLockDailog();
                } else if (resp.errCode == 135) {

                    showToast("需要门锁时间同步！");

                } else if (!TextUtils.isEmpty(resp.errStr)) {
                    showToast("开门失败！" + resp.errStr);
                } else {
                    showToast("开门失败！");
                }
                setOpenView();

                // Any failed open queues message 0 to fire after 3000 ms. The earlier one is
                // removed first, so at most one is ever pending.
                if (resp.errCode != 0) {
                    mOpenHandler.removeMessages(0);
                    mOpenHandler.sendEmptyMessageDelayed(0, 3000);
                }

            }
        });


    }


    /**
     * The finger icon's visibility doubles as a running flag: the animation starts only while the
     * finger is visible, and starting it hides the finger, so repeated calls do not restart it.
     * Manual mode and setOpenView show the finger again and clear the animation.
     */
    private void beginRotate() {
        if (mDatabinding.ivFinger.getVisibility() != View.INVISIBLE) {
            Animation mRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            mRotate.setInterpolator(interpolator);
            mDatabinding.ivFinger.setVisibility(View.INVISIBLE);
            mDatabinding.ivCircle.startAnimation(mRotate);
        }
    }


    /**
     * Network locks relabel the two buttons as remote and local opening. Third-party and
     * purple-light locks hide the whole open-style row.
     */
    private void initViews() {
        if (!DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid()) && !DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())) {
            if (mCurrentDevice.isNetLock()) {
                mDatabinding.rbManual.setText(R.string.str_remote_open);
                mDatabinding.rbAuto.setText(R.string.str_local_open);
            } else {
                mDatabinding.rbManual.setText(R.string.str_open_manual);
                mDatabinding.rbAuto.setText(R.string.str_open_auto);
            }
        } else {
            mDatabinding.llOpenStyle.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the controls from mCurrentDevice's is_auto_open, not from IS_AUTO_OPEN. Because it
     * runs after each open attempt, it also stops the spinner when the device is in manual mode.
     */
    private void setOpenView() {

        if (mCurrentDevice == null)
            return;
        if (mCurrentDevice.getIs_auto_open().equals("1")) {
            mDatabinding.seekbarAuto.setProgress(100);
            mDatabinding.rbManual.setChecked(false);
            mDatabinding.rbAuto.setChecked(true);
            beginRotate();
        } else {
            mDatabinding.seekbarAuto.setProgress(0);
            mDatabinding.rbAuto.setChecked(false);
            mDatabinding.rbManual.setChecked(true);
            mDatabinding.ivCircle.clearAnimation();
            mDatabinding.ivFinger.setVisibility(View.VISIBLE);


        }


    }


    /**
     * Integer.MIN_VALUE is ignored, and so is a repeat of the last value. For example 0 followed
     * by -40 moves the view, while a second -40 is skipped.
     */
    private void processStickyTranslateY(int stickyTranslateY) {
        if (stickyTranslateY == Integer.MIN_VALUE || stickyTranslateY == lastProcessStickyTranslateY) {
            return;
        }
        lastProcessStickyTranslateY = stickyTranslateY;

        View mStickyLayout = mDatabinding.idStickynavlayoutTopview;

        mStickyLayout.setTranslationY(stickyTranslateY);
    }


    /**
     * 重置蓝牙钥匙成功后通知服务器
     */
    private void notifyServerResetSuccess() {
        // Final server step of a local-lock key reset, sending status "0". The answer arrives in
        // notifyResetedNotifyServer, which then updates the caches from mNewKey.
        ResetedBluKeyNotifyRequest request = new ResetedBluKeyNotifyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setStatus("0");
        mPresenter.resetedBluKeyNotifyAction(request);

    }

    // 广播接收

    private void registerReceiver() {
        // At most one receiver is registered at a time. A status-4 broadcast is handled once: the
        // timeout is cancelled, a result of 0 reports success to the server, and anything else,
        // including a missing "result" extra, which defaults to 1, shows the failure message.
        if (mBlueLisnter == null) {
            mBlueLisnter = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Intents without a status default to -1 and are ignored, so the receiver
                    // stays registered for the next broadcast.
                    int status = intent.getIntExtra("extra_gateban_status", -1);
                    //设置密钥
                    if (status == 4) {

                        int result = intent.getIntExtra("result", 1);
                        mOutTimeHandler.removeMessages(0);
                        if (result == 0) {
                            notifyServerResetSuccess();
                        } else {
                            showErrorMsg(getString(R.string.str_reset_bluekey_failed));
                        }
                        unregisterReceiver(mBlueLisnter);
                        mBlueLisnter = null;

                    }

                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("sighoe_gateban_bind_status_action");
            registerReceiver(mBlueLisnter, filter);
        }
    }


    /**
     * Writes the new Bluetooth key and AES key from mNewKey onto the lock. Response code 0 tells
     * the server the reset succeeded, and any other code shows the reset-failed message. The
     * receiver registered just before reports its own result independently.
     */
    private void sendSetKey() {
        SIGLockApi.getInstance().setBlueKeyAction(mCurrentDevice.getDeviceid(), mCurrentDevice.getMac(),
                mNewKey.getKeys().getBle_key(), mNewKey.getKeys().getAes_key(), mCurrentDevice.getProductid(), new SetBleKeyListener() {
                    @Override
                    public void result(SIGLockResp resp, String bleKey, String aesKey, String bleKeyId, String productId, String deviceId, int errorCode) {

                        dismissLoadingDialog();
                        if (resp.errCode == 0) {
                            notifyServerResetSuccess();
                        } else {
                            showErrorMsg(getString(R.string.str_reset_bluekey_failed));
                        }

                    }

                    @Override
                    public void connectedDevice() {

                    }
                });


    }


    /**
     * 刷新门锁状态
     */
    private void refreshLockInfo() {
        // Shows the lock-status indicator only when back_locking is "1". mLockStatus must already
        // be set, as notifyLockStatus does just before calling this.
        if (!TextUtils.isEmpty(mLockStatus.getLock_status().getBack_locking()) && mLockStatus.getLock_status().getBack_locking().equals("1")) {
            mDatabinding.lockStatus.setVisibility(View.VISIBLE);
        } else {
            mDatabinding.lockStatus.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Shared failure path for the presenters and for the rename checks. When the fallback flag is
     * armed, the flag is cleared and a Bluetooth open is attempted instead of showing the message.
     * Otherwise the message is shown and the controls are reset from the device.
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        //网络开门失败时改用蓝牙开门
        if (isneedBlepen) {
            sendOpenCmd();
            isneedBlepen = false;
        } else {
            showToast(msg);
            setOpenView();
        }
    }

    //把当前设备信息重新写入设备缓存
    private void refreshDevice() {
        // Builds a new Device from mCurrentDevice and the chosen mode and stores it under the
        // lower-case MAC, replacing the previous entry. The id is left null and the user id comes
        // from the last auto-open request.
        Device mDevice = new Device();
        mDevice.setUsrid(request.getAuthid());
        mDevice.setDeviceid(mCurrentDevice.getDeviceid());
        mDevice.setId(null);
        mDevice.setAuthority(mCurrentDevice.getAuthority());
        mDevice.setDevicetype(mCurrentDevice.getDevicetype());
        mDevice.setInfo(mCurrentDevice.getInfo());
        mDevice.setIs_auto_open(IS_AUTO_OPEN);
        mDevice.setLogotype(mCurrentDevice.getLogotype());
        mDevice.setMac(mCurrentDevice.getMac().toLowerCase());
        mDevice.setName(mCurrentDevice.getName());
        mDevice.setStatus(mCurrentDevice.getEnable());
        mDevice.setProductid(mCurrentDevice.getProductid());
        mDevice.setOnline(mCurrentDevice.getOnline());
        BaseApplication.mAllDeviceMap.put(mDevice.getMac(), mDevice);
    }

    /**
     * refreshDevice runs before the result is checked, so the shared map keeps the user's choice
     * even when the request failed. The database row is rewritten only on success.
     */
    @Override
    public void notifyAutoOpen(SimpleResult result) {
        dismissLoadingDialog();
        if (mCurrentDevice == null)
            return;
        refreshDevice();

        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        if (mDatalist != null && mDatalist.size() > 0) {
            mDatalist.get(0).setIs_auto_open(mCurrentDevice.getIs_auto_open());
            OperateDataBase.getIntance().addDevice(mDatalist.get(0));

        }


    }

    /**
     * On success the pending name moves into the device, the first database row and the title. On
     * failure modifyName is cleared, so onResume does not apply a name the server rejected.
     */
    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            modifyName = null;
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        mCurrentDevice.setName(modifyName);
        if (mDatalist != null && mDatalist.size() > 0) {
            mDatalist.get(0).setName(mCurrentDevice.getName());
            OperateDataBase.getIntance().addDevice(mDatalist.get(0));
        }
        mDatabinding.setTitle(mCurrentDevice.getName());
    }

    /**
     * First answer in the local-lock key reset. The new key is kept in mNewKey, the receiver is
     * registered, and the key is written to the lock. The loading dialog stays up until
     * sendSetKey's listener closes it.
     */
    @Override
    public void notifyResetBlekey(ResetBluKeyResult result) {


        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            dismissLoadingDialog();
            return;
        }
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            dismissLoadingDialog();
            return;
        }

        mNewKey = result;
        registerReceiver();
        sendSetKey();
    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {
        // Last step of the local reset. The key id, Bluetooth key and AES key from mNewKey replace
        // the cached values in memory and in the first stored key row, which the local list here
        // holds under the same name as the field.
        dismissLoadingDialog();

        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_reset_blekey_success));
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key_id(mNewKey.getKeys().getBle_key_id());
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key(mNewKey.getKeys().getBle_key());
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setAes_key(mNewKey.getKeys().getAes_key());
        List<BleKey> mDatalist = OperateDataBase.getIntance().queryBleKey(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
        if (mDatalist != null && mDatalist.size() > 0) {
            mDatalist.get(0).setBle_key_id(mNewKey.getKeys().getBle_key_id());
            mDatalist.get(0).setBle_key(mNewKey.getKeys().getBle_key());
            mDatalist.get(0).setAes_key(mNewKey.getKeys().getAes_key());
            OperateDataBase.getIntance().addBleKey(mDatalist.get(0));
        }




    }

    @Override
    public void UnBindFailed(String msg) {
        dismissLoadingDialog();

        // Always shows the generic unbind-failed text; the message passed in is not displayed.
        showToast(getResources().getString(R.string.str_unbind_failed));
    }

    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
        finish();

    }


    @Override
    public void notifyLockStatus(GateLockStatusResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", false, this);
            return;
        }
        if (result.getLock_status().getBattery() != null) {
            mDatabinding.tvBattery.setVisibility(View.VISIBLE);
            mDatabinding.tvBattery.setText("电量" + result.getLock_status().getBattery() + "%");
        } else {
            mDatabinding.tvBattery.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(result.getLock_status().getVersion())) {
            mDatabinding.tvVersion.setVisibility(DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid()) || DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid()) ? View.GONE : View.VISIBLE);
            mDatabinding.tvVersion.setText("门锁版本号：非正式版本");
        } else {
            mDatabinding.tvVersion.setVisibility(View.VISIBLE);
            mDatabinding.tvVersion.setText("门锁版本号：" + result.getLock_status().getVersion());
        }
        mCurrentDevice.setVersion(result.getLock_status().getVersion());
        mLockStatus = result;
        refreshLockInfo();


    }

    @Override
    public void notifyResetLockBleKey(ResetLockBleKeyResult result) {
        dismissLoadingDialog();
        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_reset_blekey_success));
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key_id(result.getBle_key_id());
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key(result.getBle_key());
        List<BleKey> mDatalist = OperateDataBase.getIntance().queryBleKey(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
        if (mDatalist != null && mDatalist.size() > 0) {
            mDatalist.get(0).setBle_key_id(result.getBle_key_id());
            mDatalist.get(0).setBle_key(result.getBle_key());
            OperateDataBase.getIntance().addBleKey(mDatalist.get(0));

        }

    }

    @Override
    public void notifyRemoteLock(SimpleResult result) {
        // The fallback flag is cleared first, so the server's answer, not a later showErrorMsg,
        // decides whether Bluetooth is tried. errcode "209" is shown as a message-sent success;
        // any other error retries over Bluetooth except on third-party locks.
        isneedBlepen = false;
        if (!result.getErrcode().equals("0")) {
            if (result.getErrcode().equals("209")) {
                SimplePrompt.getIntance().showSuccessMessage(GateLockManagerActivity.this, getString(R.string.msg_sended));
                setOpenView();
            } else {
                //第三方锁不走蓝牙开门
                if (DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid())) {
                    showToast("开门失败: " + result.getErrmsg());
                    setOpenView();
                } else {

                    sendOpenCmd();
                }

            }
        } else {
            SimplePrompt.getIntance().showSuccessMessage(this, "开门成功");
            setOpenView();
        }


    }

    @Override
    public void getVersionSuccess(GetHardwareVersionResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
        } else {
            if (result.getExitnewversion().equals("0")) {
                SimplePrompt.getIntance().showSuccessMessage(this, "当前已是最新版本");
            } else {
                url = result.getUrl();
                version = result.getVersion();
                info = result.getInfo();
                showUpdateDialog();

            }

        }
    }

    @Override
    public void getVersionFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }


    /**
     * Opens MasterUpdateActivity directly, with the current and new versions, the release info,
     * the download URL and the device.
     */
    private void showUpdateDialog() {
        Intent intent = new Intent(GateLockManagerActivity.this, MasterUpdateActivity.class);
        intent.putExtra("curversion", mCurrentDevice.getVersion());
        intent.putExtra("newversion", version);
        intent.putExtra("info", info);
        intent.putExtra("url", url);
        intent.putExtra("extra_gateban", mCurrentDevice);
        startActivity(intent);
    }

    private void showUpdateNetLockDialog() {
        // The dialog is built once. Its message is fixed at build time to the netLockVersion of
        // that moment and is not refreshed on later calls.
        if (updateDialog == null) {
            updateDialog = new AlertDialog(this).builder();
            updateDialog.setTitle(getString(R.string.str_find_new_version)).setMsg(netLockVersion);
            updateDialog.setPositiveButton(getString(R.string.str_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyUpdateInfo();
                    updateDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_donot_update), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
        }
        updateDialog.showInCenter();

    }


    private void notifyUpdateInfo() {
        // The notify request carries a one-item device list holding only this device.
        showLoadingMessage("", true);
        NotifyDeviceUpdateRequest request = new NotifyDeviceUpdateRequest();
        List<NotifyDeviceUpdateRequest.DevicesBean> list = new ArrayList<>();
        list.add(new NotifyDeviceUpdateRequest.DevicesBean(mCurrentDevice.getDeviceid()));
        request.setDevices(list);
        mNotifyPresent.notifyUpdateDeviceAction(request);
    }

    //查询钥匙分享权限返回
    @Override
    public void notifyCheckCodeKey(CheckCodeKeyResult result) {
        // A null code_content means the user may not change code keys, and an information dialog
        // is shown. Otherwise the code id is passed to CodeKeyModifyActivity.
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        if (result.getCode_content() == null) {

            //没有权限
            new AlertDialog(this).builder().setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_no_codekey_per))
                    .setNegativeButton(getString(R.string.str_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();


        } else {
            //有权限能修改
            Intent intent = new Intent();
            intent.setClass(GateLockManagerActivity.this, CodeKeyModifyActivity.class);
            intent.putExtra("extra_gateban", mCurrentDevice);
            intent.putExtra("codeid", result.getCode_content().getCode_id());
            startActivity(intent);


        }


    }

    /**
     * 显示右上角菜单
     */
    private void showMenu() {


        // Chooses one static menu list from MenuItem and passes it with the device to
        // MenuItemActivity. Purple-light and third-party products are checked before authority,
        // then authority "0" against all others, then the model flags in the order below.
        Intent intent = new Intent();
        intent.setClass(GateLockManagerActivity.this, MenuItemActivity.class);
        intent.putExtra("extra_gateban", mCurrentDevice);
        intent.putExtra("isfromLock", true);


        if (DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())) {
            intent.putExtra("list", (Serializable) MenuItem.mPurpleLockMenus);

        } else if (DevicesListResult.DevicesBean.isThridLock(mCurrentDevice.getProductid())) {
            intent.putExtra("list", (Serializable) MenuItem.mThirdLockMenus);
        } else {
            //如果是门主
            if (mCurrentDevice.getAuthority().equals("0")) {
                // Model checks run in order: new BLE model, 4X, 2X, 3X, 6X, then everything else.
                // A device matching several flags gets the first menu that applies.
                if (mCurrentDevice.isNewBleModle()) {


                    if (mCurrentDevice.isNBModle()) {
                        //nb模式的门锁
                        if (mCurrentDevice.isFingerLock()) {
                            intent.putExtra("list", (Serializable) MenuItem.mNBLockMenus);
                        } else {
                            intent.putExtra("list", (Serializable) MenuItem.mNBNoFingerLockMenus);
                        }
                    } else {
                        //本地版本的nb门锁
                        if ("SL4D15".equals(mCurrentDevice.getProductid()) || "SL4D14".equals(mCurrentDevice.getProductid())) {
                            intent.putExtra("list", (Serializable) MenuItem.m7SMenus);
                        } else {
                            intent.putExtra("list", (Serializable) MenuItem.mNBLocalMenus);
                        }


                    }

                } else if (mCurrentDevice.is4XLock()) {
                    //4X门锁按网络版/本地版以及是否需要切换版本选择菜单
                    if (mCurrentDevice.isNetLock()) {
                        //是网络版
                        if (mCurrentDevice.isNeedChangeVersion()) {
                            intent.putExtra("list", (Serializable) MenuItem.mNet4xMenus);
                        } else {
                            intent.putExtra("list", (Serializable) MenuItem.mNet57xMenus);
                        }
                    } else {
                        //本地版
                        if (mCurrentDevice.isNeedChangeVersion()) {
                            intent.putExtra("list", (Serializable) MenuItem.mLocal4xMenus);
                        } else {
                            intent.putExtra("list", (Serializable) MenuItem.mLocal57xMenus);
                        }
                    }
                } else if (mCurrentDevice.is2XLock()) {

                    if (mCurrentDevice.isNetLock()) {
                        intent.putExtra("list", (Serializable) MenuItem.mNetLockCodeMenus);
                    } else {
                        intent.putExtra("list", (Serializable) MenuItem.mLocalLockCodeMenus);
                    }
                } else if (mCurrentDevice.isNew3XLock() || mCurrentDevice.is3XLock()) {
                    if (mCurrentDevice.isNetLock()) {
                        intent.putExtra("list", (Serializable) MenuItem.mNetLockNoCodeICCardMenus);
                    } else {
                        intent.putExtra("list", (Serializable) MenuItem.mLocalLockNoCodeICCardMenus);
                    }
                } else if (mCurrentDevice.is6XLock()) {
                    //6x的门锁
                    if (mCurrentDevice.isNetLock()) {
                        intent.putExtra("list", (Serializable) MenuItem.mNet6XMenus);
                    } else {
                        intent.putExtra("list", (Serializable) MenuItem.mLocal6XMenus);
                    }
                } else {

                    if (mCurrentDevice.isNetLock()) {
                        intent.putExtra("list", (Serializable) MenuItem.mNetLockNoCodeMenus);
                    } else {
                        intent.putExtra("list", (Serializable) MenuItem.mLocalLockNoCodeMenus);
                    }
                }


            } else {
                //租客
                if (mCurrentDevice.isNewBleModle()) {
                    //已保存切换模式时按保存的模式，否则按在线状态
                    if (DevicesListResult.NBLOCK_MODE.containsKey(mCurrentDevice.getDeviceid())) {

                        if (DevicesListResult.NBLOCK_MODE.get(mCurrentDevice.getDeviceid())) {
                            intent.putExtra("list", (Serializable) MenuItem.mnetRenterNBMenu);
                        } else {
                            intent.putExtra("list", (Serializable) MenuItem.mLocalRenterNBMenus);
                        }
                    } else {

                        if (mCurrentDevice.getOnline().equals("1")) {
                            intent.putExtra("list", (Serializable) MenuItem.mnetRenterNBMenu);
                        } else {
                            intent.putExtra("list", (Serializable) MenuItem.mLocalRenterNBMenus);
                        }
                    }


                } else if (mCurrentDevice.is4XLock()) {
                    if (mCurrentDevice.isNetLock()) {
                        if (mCurrentDevice.isNeedChangeVersion()) {
                            intent.putExtra("list", (Serializable) MenuItem.mNetLockCodeRenter4XMenu);
                        } else {
                            intent.putExtra("list", (Serializable) MenuItem.mNetLockCodeRenter57xMenu);
                        }
                    } else {

                        if (mCurrentDevice.isNeedChangeVersion()) {

                            intent.putExtra("list", (Serializable) MenuItem.mLocalLockCodeRenter4XMenus);
                        } else {


                            intent.putExtra("list", (Serializable) MenuItem.mLocalLockCodeRenter57XMenus);
                        }
                    }
                } else {
                    // The two exact product ids are matched before the 3X flags, so they keep
                    // their own renter menus even if those flags are also true.
                    if (mCurrentDevice.getProductid().equals("SL2D04")) {

                        intent.putExtra("list", (Serializable) MenuItem.mNetLockCodeRenterSettingMenu);
                    } else if (mCurrentDevice.getProductid().equals("SL2D03")) {
                        intent.putExtra("list", (Serializable) MenuItem.mLocalLockCodeMenusRenter);
                    } else if (mCurrentDevice.isNew3XLock() || mCurrentDevice.is3XLock()) {
                        if (mCurrentDevice.isNetLock()) {

                            intent.putExtra("list", (Serializable) MenuItem.mNetLockNoCodeRenterSettingMenu);

                        } else {
                            intent.putExtra("list", (Serializable) MenuItem.mLocalLockNoCodeMenusRenter);
                        }

                    } else {
                        if (!mCurrentDevice.isNetLock()) {
                            intent.putExtra("list", (Serializable) MenuItem.mLocalNormalRenter);
                        } else {
                            intent.putExtra("list", (Serializable) MenuItem
                                    .mNetNormalMenu);
                        }
                    }
                }
            }

        }
        startActivity(intent);
    }

    public void showResetAESDailog() {
        // Built once and reused. Confirming runs resetAESKey; the result comes back through
        // notifyResetAES.
        if (mResetAESDialog == null) {
            mResetAESDialog = new AlertDialog(this).builder();
            mResetAESDialog.setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_reset_aes_config));
            mResetAESDialog.setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetAESKey();
                    mResetAESDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mResetAESDialog.dismiss();
                }
            });
        }
        mResetAESDialog.showInCenter();
    }

    public void getVersionRequest() {
        // Fire-and-forget request; the result comes back through getVersionSuccess or
        // getVersionFailed.
        showLoadingMessage("版本检测中...", true);
        getVersionRequest = new GetHardwareVersionRequest();
        getVersionRequest.setDeviceid(mCurrentDevice.getDeviceid());
        versionPresenter.getVersionAction(getVersionRequest);
    }

    public void requestUpdateInfo() {
        // Fire-and-forget request; the result comes back through queryNeedUpdateDevice or showErr.
        showLoadingMessage("版本检测中...", true);
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mPresent.queryNeedUpdateDeviceAction(request);

    }

    public void checkHasCodekey() {
        // Fire-and-forget request; the result comes back through notifyCheckCodeKey.
        showLoadingMessage("", true);

        CheckCodeKeyRequest request = new CheckCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mCheckCodePresenter.checkCodeKeyAction(request);
    }

    public void showUnbindDialog() {
        // Built once. Confirming dismisses the dialog before the request starts, and the result
        // comes back through UnBindSuccess or UnBindFailed.
        if (unBindDialog == null) {
            unBindDialog = new AlertDialog(this).builder().setMsg(getResources().getString(R.string.str_if_unbind))
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindDialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindDialog.dismiss();
                            unBindRequest();
                        }
                    });
        }
        unBindDialog.show();
    }

    private void unBindRequest() {
        showLoadingMessage("", true);
        UnBindRequest request = new UnBindRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unBindAction(request);
    }

    public void showModifyNameDialog() {
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(this).builder();
            modifyNameDialog.setTitle(getString(R.string.str_change_name));
            modifyNameDialog.setEdit_hint(getString(R.string.str_in_username));
            // The edit box stops input at 16 characters, and StringUtils.isLengthName then checks
            // the length separately when the user confirms.
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // modifyName is assigned before validation and cleared again when rejected.
                    // Empty or badly sized names re-show the dialog. The field is
                    // refilled with the current name each time it opens.
                    modifyName = modifyNameDialog.getEdit_name();
                    if (TextUtils.isEmpty(modifyName)) {
                        showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
                        modifyName = null;
                        modifyNameDialog.show();
                    } else if (!StringUtils.isLengthName(modifyName)) {
                        showErrorMsg(getResources().getString(R.string.str_name_length));
                        modifyName = null;
                        modifyNameDialog.show();
                    } else {
                        // The name stays in modifyName until notifySetDevice confirms or clears
                        // it.
                        requestModifyName();
                        modifyNameDialog.dismiss();


                    }


                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyNameDialog.dismiss();
                }
            });
        }
        modifyNameDialog.setEdit_name(mCurrentDevice.getName());
        modifyNameDialog.showInCenter();

    }

    public void showConfigDailog() {
        if (mConfigDialog == null) {
            mConfigDialog = new AlertDialog(this).builder();
            mConfigDialog.setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_reset_ble_config));
            mConfigDialog.setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetBleKey();
                    mConfigDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mConfigDialog.dismiss();
                }
            });
        }
        mConfigDialog.showInCenter();
    }

    private void resetBleKey() {
        //密钥
        if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            showToast("缺少钥匙，请稍后再试");
            //重新下载
            DownBlueKeyPresenterImpl presenter1 = new DownBlueKeyPresenterImpl();
            presenter1.downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
            return;
        }


        showLoadingMessage(getString(R.string.str_reset_blekey_ing), true);

        ResetBlurtoothKeyRequest request = new ResetBlurtoothKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());

        request.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());

        ResetLockBleKeyRequest mLockRequest = new ResetLockBleKeyRequest();
        mLockRequest.setDeviceid(mCurrentDevice.getDeviceid());
        mLockRequest.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());

        if (mCurrentDevice.isNetLock())
            mLockBlePresenter.resetLockBleKeyAction(mLockRequest);
        else
            mPresenter.resetBluKeyAction(request);

    }


    private void requestModifyName() {
        // Sends the pending name together with the device's current logotype and info, so only the
        // name changes on the server.
        showLoadingMessage(getString(R.string.str_modifying), true);
        SetDeviceInfoRequest request = new SetDeviceInfoRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setName(modifyName);
        request.setLogotype(mCurrentDevice.getLogotype());
        request.setInfo(mCurrentDevice.getInfo());
        mPresenter.setDeviceInfoAction(request);
    }

    public void startCheckTimeAction() {

        // The loading dialog here is opened with false where every other request passes true.
        // Whether the server time arrives or fails, the flow ends in writeTime.
        showLoadingMessage("", false);

        CloudTimePresentImpl mPresenter = new CloudTimePresentImpl(new CloudTimeView() {
            @Override
            public void showErrorMsg(String msg) {
                //如果没有获取成功 那么就直接使用手机时间同步
                int timestamp = (int) (System.currentTimeMillis() / 1000);
                writeTime(timestamp);
            }

            @Override
            public void notifyCloudTime(CloudTimeResult result) {
                // The server timestamp arrives as text and is parsed to an int before being
                // written to the lock.
                int timeStamp = Integer.valueOf(result.getTimestamp());
                writeTime(timeStamp);

            }
        });
        CloudTimeRequest request = new CloudTimeRequest();
        mPresenter.cloudTimeAction(request);

    }

    private void writeTime(int timeStamp) {
        // Pushes the timestamp to the lock over Bluetooth. Response 75 opens the application-wide
        // reset-lock dialog, any other non-zero code shows errStr, and 0 shows success.
        SIGLockApi.getInstance().synLockTimeAction(mCurrentDevice, timeStamp, new SynLockTimeListener() {
            @Override
            public void result(SIGLockResp resp) {
                int status = resp.errCode;
                dismissLoadingDialog();
                if (status != 0) {
                    if (status == 75) {
                        AppManager.getAppManager().showResetLockDailog();
                    } else {
                        showToast(resp.errStr);
                    }

                } else {
                    SimplePrompt.getIntance().showSuccessMessage(GateLockManagerActivity.this, getString(R.string.str_check_time_success));

                }

            }
        });

    }

    private void resetAESKey() {
        // The presenter is created on first use and then reused for later resets.
        showLoadingMessage(getString(R.string.str_resetting), true);
        ResetAesRequest mRequest = new ResetAesRequest(mCurrentDevice.getDeviceid());
        if (resetAESPresent == null) {
            resetAESPresent = new ResetAesPresenterImpl(GateLockManagerActivity.this);
        }

        resetAESPresent.resetNetLockAESAction(mRequest);

    }

    @Override
    public void notifyResetAES(ResetAesResult result) {
        dismissLoadingDialog();

        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, GateLockManagerActivity.this);
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(GateLockManagerActivity.this, getString(R.string.str_reset_aes_success));
        BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setAes_key(result.getAes_key());

        List<BleKey> mDatalist = OperateDataBase.getIntance().queryBleKey(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
        if (mDatalist != null && mDatalist.size() > 0) {
            mDatalist.get(0).setAes_key(result.getAes_key());
            OperateDataBase.getIntance().addBleKey(mDatalist.get(0));
        }

    }

}
