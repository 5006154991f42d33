/*
 * Shows one door-access device passed in the intent extra "extra_gateban" and runs its actions:
 * opening the door, switching between auto and manual opening, renaming, unbinding, resetting keys
 * and checking for firmware updates. Each action goes to a presenter created in onCreate, and the
 * result comes back through one of the view callbacks this activity implements (notify*,
 * getVersion*, UnBind*, showErrorMsg and others). Most actions first need this device's entry in
 * BaseApplication.mBLueKeysMap; when the entry is missing they start a key download and ask the
 * user to retry. The static modifyName and isUnbind fields carry state into onResume. A key reset
 * is a chain: resetBleKey, notifyResetBlekey, sendSetKey, notifyServerResetSuccess, then
 * notifyResetedNotifyServer.
 */
package braneto.com.sighome.module.gateban.detail;

import android.content.Intent;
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
import braneto.com.sighome.databinding.ActivityGatebanBinding;
import braneto.com.sighome.greendao.BleKey;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AutoOpenSetRequest;
import braneto.com.sighome.http.model.entity.request.CheckCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.http.model.entity.request.ResetAesRequest;
import braneto.com.sighome.http.model.entity.request.ResetBlurtoothKeyRequest;
import braneto.com.sighome.http.model.entity.request.ResetedBluKeyNotifyRequest;
import braneto.com.sighome.http.model.entity.request.SetDeviceInfoRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.http.model.entity.result.CheckCodeKeyResult;
import braneto.com.sighome.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.http.model.entity.result.ResetAesResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.manager.AppLocationManager;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.codekeyshare.CodeKeyModifyActivity;
import braneto.com.sighome.module.codekeyshare.present.CheckCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.CheckCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.CheckCodeKeyView;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.OpenDoorPresenter;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.module.gatelock.detail.NetLockUpdateActivity;
import braneto.com.sighome.module.gatelock.present.GateLockStatusPresenter;
import braneto.com.sighome.module.gatelock.present.NotifyUpdateDevicePresenter;
import braneto.com.sighome.module.gatelock.present.RemoteLockPresenter;
import braneto.com.sighome.module.gatelock.present.ResetAesPresenter;
import braneto.com.sighome.module.gatelock.present.impl.GateLockStatusPresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.NotifyUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.RemoteLockPresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.ResetAesPresenterImpl;
import braneto.com.sighome.module.gatelock.view.GateLockStatusView;
import braneto.com.sighome.module.gatelock.view.NotifyUpdateDeviceView;
import braneto.com.sighome.module.gatelock.view.RemoteLockView;
import braneto.com.sighome.module.gatelock.view.ResetAesView;
import braneto.com.sighome.module.gateway.presenter.QueryNeedUpdateDevicePresenter;
import braneto.com.sighome.module.gateway.presenter.impl.QueryNeedUpdateDevicePresenterImpl;
import braneto.com.sighome.module.gateway.view.QueryNeedUpdateDeviceView;
import braneto.com.sighome.module.ota.MasterUpdateActivity;
import braneto.com.sighome.module.ota.present.GetHardwareVersionPresenter;
import braneto.com.sighome.module.ota.present.impl.GetHardwareVersionPresenterImpl;
import braneto.com.sighome.module.ota.view.GetHardwareVersionView;
import braneto.com.sighome.module.popupwindow.MenuItemActivity;
import braneto.com.sighome.module.popupwindow.MenuPupupWindow;
import braneto.com.sighome.module.popupwindow.entity.MenuItem;
import braneto.com.sighome.util.log.Logger;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;

/**
 * 门禁管理
 */

public class GateBanActivity extends BaseActivity implements GatebanView, UnBindView, GetHardwareVersionView, GateLockStatusView, RemoteLockView, ResetAesView, CheckCodeKeyView, QueryNeedUpdateDeviceView,NotifyUpdateDeviceView {
    /**
     * Labels for three tabs: door keys, open records and alarm records.
     */
    private String[] mTitles = {"门禁钥匙", "开门记录", "告警记录"};
    private FragmentPagerAdapter mAdapter;
    public static int STICKY_HEIGHT1 = 0;

    //修改门禁名称
    public static String modifyName = "";
    /**
     * Handles auto-open setting, rename, key reset and the reset notice; its results arrive in
     * notifyAutoOpen, notifySetDevice, notifyResetBlekey and notifyResetedNotifyServer.
     */
    private GatebanPresenter gateBanPresenter;
    /**
     * The "0" (manual) or "1" (auto) state last sent to the server. It stays null until the user
     * toggles a control. notifyAutoOpen copies it into the device only on success, and
     * refreshDevice writes it into the shared device map.
     */
    private String IS_AUTO_OPEN;
    //置顶
    private StickyScrollCallBack mScrollListener;
    //状态栏高度
    private int mStatusBarHeight;
    private int mDownSelect = 0;
    /**
     * Kept as a field because refreshDevice reads its auth id after the response arrives, so
     * refreshDevice is only valid after setIsAutoOpen has built it.
     */
    private AutoOpenSetRequest request;
    /**
     * Both dialogs are built on first use and reused after that.
     */
    private AlertDialog modifyNameDialog, mConfigDialog;
    private UnBindPresenter unBindPresenter;
    private AlertDialog unBindDialog;
    //设备已解绑标识
    public static boolean isUnbind = false;
    /**
     * Comes from the intent and is set to null in onDestroy. Callbacks that can arrive late check
     * it for null before using it.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private GetHardwareVersionRequest getVersionRequest;
    private QueryNeedUpdateDevicePresenter mPresent;
    private GetHardwareVersionPresenter versionPresenter;
    /**
     * url, version and info are filled by getVersionSuccess and passed on by showUpdateDialog.
     * netLockVersion is filled by queryNeedUpdateDevice and becomes the message of the
     * network-lock update dialog.
     */
    private String url, version, info, netLockVersion;
    private AlertDialog updateDialog;
    private ActivityGatebanBinding mDatabinding;
    /**
     * Lock firmware version from the last successful status response.
     */
    private String oldVersion;
    //开门按钮发送远程开门或者本地蓝牙开门
    private RemoteLockPresenter mRemotePresenter;
    private ResetAesPresenter resetAESPresent;
    /**
     * Local database rows for this device and the current user. Only the first row is updated, on
     * auto-open and rename success.
     */
    List<Device> mDatalist;
    private CheckCodeKeyPresent mCheckCodePresenter;
    private GateLockStatusPresenter mLockPresent;
    private boolean isReset = false;
    //菜单窗口
    private MenuPupupWindow mPopup;
    private NotifyUpdateDevicePresenter mNotifyPresent;
    /**
     * True while a remote open request is pending. showErrorMsg reads it to switch to Bluetooth
     * opening instead of showing a toast, and notifyRemoteLock clears it.
     */
    private boolean isneedBlepen=false;//远程开门失败是否使用蓝牙开门
    /**
     * Any message it handles is treated as an open timeout: it shows the timeout error, puts the
     * open button back to the device's saved mode and calls cancelAction. onDestroy removes
     * pending messages with what 0.
     */
    private Handler mOpenHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showErrorMsg(getString(R.string.str_open_out_time));
            setOpenView();
            cancelAction();

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_gateban);
        // Every later step dereferences this device, so the extra must be present.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        // Clears the static unbind flag so that an unbind from an earlier screen does not make
        // onResume close this new instance at once.
        isUnbind = false;
        mDatabinding.layToolbar.flCusmenu.setVisibility(View.VISIBLE);
        mDatabinding.layToolbar.flCusmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
        initEvents();

        gateBanPresenter = new GatebanPresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        mLockPresent = new GateLockStatusPresenterImpl(this);
        versionPresenter = new GetHardwareVersionPresenterImpl(this);
        mRemotePresenter = new RemoteLockPresenterImpl(this);
        resetAESPresent = new ResetAesPresenterImpl(this);
        mCheckCodePresenter = new CheckCodeKeyPresentImpl(this);
        mPresent = new QueryNeedUpdateDevicePresenterImpl(this);
        mNotifyPresent = new NotifyUpdateDevicePresenterImpl(this);
        mDatalist = OperateDataBase.getIntance().queryDeviceById(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
        // Starts a key download when this device has no cached key. Later actions check the map
        // again and ask the user to retry if the key is still missing.
        if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            new DownBlueKeyPresenterImpl().downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
        }
        if (!TextUtils.isEmpty(mCurrentDevice.getMac())) {
            mDatabinding.tvMac.setVisibility(View.VISIBLE);
            mDatabinding.tvMac.setText("mac:" + mCurrentDevice.getMac());
        } else {
            mDatabinding.tvMac.setVisibility(View.GONE);
        }
        //TB0002门禁隐藏开门区域
        if (mCurrentDevice.getProductid().equals("TB0002")) {
            mDatabinding.llOpen.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on every resume. It sets the title, calls initViews again so the open controls match
     * the device's saved flag, then shows the key validity. Authority "0" hides the validity line.
     * For other users the begin and end strings are read as seconds and multiplied by 1000 for
     * Date; for example "60" becomes 60000 ms. An end of "0" shows a permanent key. If no key is
     * cached, the line keeps whatever visibility it had before.
     */
    private void showDeviceInfo() {
        mDatabinding.setTitle(mCurrentDevice.getName());//设备名

        initViews();
        if (mCurrentDevice.getAuthority().equals("0")) {
            mDatabinding.tvKeyExpiryDate.setVisibility(View.GONE);
        } else {
            if (BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
                String begin = BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getValid_time().getBegin_time();
                String end = BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getValid_time().getEnd_time();
                if (end.equals("0") && end.equals("0")) {
                    mDatabinding.tvKeyExpiryDate.setVisibility(View.VISIBLE);
                    mDatabinding.tvKeyExpiryDate.setText("钥匙有效期：永久");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    mDatabinding.tvKeyExpiryDate.setVisibility(View.VISIBLE);
                    mDatabinding.tvKeyExpiryDate.setText(getString(R.string.str_expiry_date, format.format(new Date(Long.valueOf(begin) * 1000L)), format.format(new Date(Long.valueOf(end) * 1000L))));

                }
            }
        }
    }

    /**
     * 获取门禁状态
     */
    private void requestLockStatus() {
        // The response arrives in notifyLockStatus, which fills in the version label.
        GateLockStatusRequest request = new GateLockStatusRequest(mCurrentDevice.getDeviceid());
        mLockPresent.getLockStatusAction(request);
    }

    @Override
    protected void onResume() {
        // When another screen set isUnbind, this screen closes. Otherwise a name stored in
        // modifyName by a rename is applied first, so showDeviceInfo shows it. TextUtils.isEmpty
        // also covers the null that onDestroy writes.
        super.onResume();
        if (isUnbind) {//已经解绑
            finish();
        } else {
            if (!TextUtils.isEmpty(modifyName)) {
                mCurrentDevice.setName(modifyName);
            }
            showDeviceInfo();
            requestLockStatus();
        }

    }

    private void initEvents() {
        // A tap only opens the door while the device is in manual mode ("0"). The spinner starts
        // before the request so the user sees progress. Networked devices try a remote open first,
        // and an error can then fall back to Bluetooth; all other devices go straight to
        // Bluetooth.
        mDatabinding.ivCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentDevice.getIs_auto_open().equals("0")) {//自动开门不可点击
                    beginRotate();
                    //发送远程开门或者蓝牙开门
                    if (mCurrentDevice.isNetGateban()) {
                        sendRemoteCmd();
                    } else {
                        sendOpenCmd();
                    }
                }
            }
        });
        // The controls switch to auto at once: the seek bar goes to 100, the manual button is
        // unchecked and the spinner starts. The device's own flag only changes when notifyAutoOpen
        // reports success.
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
        // Mirror of the auto handler: the seek bar goes to 0, the spinner stops, the finger icon
        // shows again and "0" is sent.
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
        // Only the release position matters, and the bar snaps to an end. For example, releasing
        // at 49 selects manual at 0, and releasing at 50 selects auto at 100. Each release sends a
        // setting request, even when the mode does not change.
        mDatabinding.seekbarAuto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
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
     * The finger icon's visibility marks whether the circle is spinning. GONE means the animation
     * is already running, so repeated calls do not restart it. setOpenView and the manual handlers
     * make the finger visible again when they stop the spin.
     */
    private void beginRotate() {
        if (mDatabinding.ivFinger.getVisibility() != View.GONE) {
            Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnim.setInterpolator(lin);
            mDatabinding.ivFinger.setVisibility(View.GONE);
            mDatabinding.ivCircle.startAnimation(rotateAnim);
        }
    }

    /**
     * 根据设备设置开门按钮状态
     */
    private void setOpenView() {
        if (mCurrentDevice == null) {
            return;
        }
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
     * 发送远程开门
     */
    private void sendRemoteCmd() {
        if (mCurrentDevice.getProductid().equals("TB0002")) {
            isneedBlepen=true;
            RemoteLockRequest request = new RemoteLockRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            mRemotePresenter.remoteLockAction(request);

        } else {
            if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
                showToast("缺少钥匙，请稍后再试");
                setOpenView();
                //获取蓝牙钥匙
                new DownBlueKeyPresenterImpl().downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
                return;
            }
            isneedBlepen=true;
            RemoteLockRequest request = new RemoteLockRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            request.setKey(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key());
            mRemotePresenter.remoteLockAction(request);
        }
    }

    /**
     * 使用蓝牙开门
     */
    private void sendOpenCmd() {
        //蓝牙
        if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            showToast("缺少钥匙，请稍后再试");
            setOpenView();
            //获取蓝牙钥匙
            new DownBlueKeyPresenterImpl().downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
            return;
        }
        SIGLockApi.getInstance().openDeviceWithDict(mCurrentDevice, BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()), new OpenDeviceListener() {
            @Override
            public void result(SIGLockResp mResp, String version, String battery) {
                // The callback can arrive after onDestroy has set the device to null.
                if (mCurrentDevice == null) {
                    return;
                }
                if (mResp.errCode >= 0) {
                    OpenDoorPresenter openDoorPresenter = new OpenDoorPresenterImpl();
                    UpOpenRecordRequest request = new UpOpenRecordRequest();
                    request.setDeviceid(mCurrentDevice.getDeviceid());
                    UpOpenRecordRequest.OpenRecordBean openRecord = new UpOpenRecordRequest.OpenRecordBean();
                    openRecord.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
                    openRecord.setOpen_time((new Date().getTime() / 1000) + "");
                    openRecord.setSuccess(mResp.errCode == 0 ? "1" : "0");
                    request.setVersion(version);
                    request.setOpen_record(openRecord);
                    // The battery value is kept only in the range 0 to 100. For example "85" is
                    // sent as is, and "120" is sent as an empty string.
                    if (!TextUtils.isEmpty(battery) && Integer.valueOf(battery) <= 100 && Integer.valueOf(battery) >= 0) {
                        request.setBattery(battery);
                    } else {
                        request.setBattery("");
                    }

                    openDoorPresenter.upOpenRecordAction(request);
                    if (mResp.errCode == 0) {
                        //自动检测定位
                        try {
                            // Builds "year/month/day" for today. One is added because
                            // Calendar.MONTH counts from zero, so a month index of 0 becomes "1".
                            // This string is compared with the value stored under the device's MAC
                            // address.
                            String today = Calendar.getInstance().get(Calendar.YEAR) +
                                    "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DATE);
                            if (!BaseApplication.getInstance().getPreferenceConfig().getString(mCurrentDevice.getMac(), "").equals(today)) {

                                // The location request is posted to the UI thread through the
                                // current activity. Any exception in this block is only printed,
                                // so it never affects the open result.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppLocationManager.getInstance(GateBanActivity.this, mCurrentDevice.getMac(), mCurrentDevice.getDeviceid()).requestLocation();
                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
                if (mResp.errCode == 0) {//成功无论请求是否成功都提示开门成功
                    SimplePrompt.getIntance().showSuccessMessage(GateBanActivity.this, "开门成功");
                    showSuccessNoftifycation();
                } else {
                    showToast("开门失败！" + mResp.errStr);
                }
                setOpenView();
            }
        });
    }


    /**
     * Called from onCreate and from every showDeviceInfo. It resets the open controls and measures
     * the top view with unspecified size specs. Networked devices label the two buttons remote and
     * local open; other devices label them manual and auto.
     */
    private void initViews() {
        setOpenView();
        //测量中间title高度
        mDatabinding.idStickynavlayoutTopview.measure(0, 0);
        if (mCurrentDevice.isNetGateban()) {//网络钥匙为远程开门和本地开门
            mDatabinding.rbManual.setText(R.string.str_remote_open);
            mDatabinding.rbAuto.setText(R.string.str_local_open);
        } else {
            mDatabinding.rbManual.setText(R.string.str_open_manual);
            mDatabinding.rbAuto.setText(R.string.str_open_auto);
        }

    }

    /**
     * 解绑请求
     */
    private void unBindRequest() {
        showLoadingMessage("", true);
        UnBindRequest request = new UnBindRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        unBindPresenter.unBindAction(request);
    }

    @Override
    public void UnBindFailed(String err) {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.str_unbind_failed));
    }

    @Override
    public void UnBindSuccess(UnBindResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
            finish();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, GateBanActivity.this);
        }
    }

    /**
     * 请求蓝牙版本
     */
    public void getVersionRequest() {
        showLoadingMessage("版本检测中...", true);
        getVersionRequest = new GetHardwareVersionRequest();
        getVersionRequest.setDeviceid(mCurrentDevice.getDeviceid());
        versionPresenter.getVersionAction(getVersionRequest);
    }

    /**
     * 获取网络版本信息
     */
    public void requestUpdateInfo() {
        showLoadingMessage("版本检测中...", true);
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mPresent.queryNeedUpdateDeviceAction(request);
    }

    @Override
    public void getVersionSuccess(GetHardwareVersionResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            if (result.getExitnewversion().equals("0")) {//无新版本
                SimplePrompt.getIntance().showSuccessMessage(this, "当前已是最新版本");
            } else {
                url = result.getUrl();
                version = result.getVersion();
                info = result.getInfo();
                //有新版本
                showUpdateDialog();
            }

        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, GateBanActivity.this);
        }
    }


    @Override
    public void getVersionFailed(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * 菜单
     */
    private void showMenu() {
        Intent menuIntent = new Intent();
        menuIntent.setClass(this, MenuItemActivity.class);
        menuIntent.putExtra("extra_gateban", mCurrentDevice);
        if (mCurrentDevice.getAuthority().equals("0")) {//所有者
            //更多菜单
            if (mCurrentDevice.isCodeGateban()) {
                if (mCurrentDevice.getProductid().equals("TB0002")) {
                    menuIntent.putExtra("list", (Serializable) MenuItem.mGateTBMenus);
                } else {
                    menuIntent.putExtra("list", (Serializable) MenuItem.mGateCodeMenus);
                }

            } else {
                menuIntent.putExtra("list", (Serializable) MenuItem.mGateNoCodeMenus);
            }
        } else {//租客
            if (mCurrentDevice.isCodeGateban()) {
                menuIntent.putExtra("list", (Serializable) MenuItem.mNetGateCodeMenusRenter);
            } else if (mCurrentDevice.isNetGateban()) {
                menuIntent.putExtra("list", (Serializable) MenuItem.mNetGateNoCodeMenusRenter);
            } else {
                menuIntent.putExtra("list", (Serializable) MenuItem.mGateNoCodeMenusRenter);
            }

        }
        startActivity(menuIntent);

    }

    /**
     * 解绑设备
     */
    public void showUnbindDialog() {
        if (unBindDialog == null) {
            unBindDialog = new AlertDialog(this).builder()
                    .setMsg(getResources().getString(R.string.str_if_unbind))
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.str_ensure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unBindDialog.dismiss();
                            unBindRequest();
                        }
                    });
        }
        unBindDialog.show();
    }

    /**
     * 设置是否是自动开门
     */
    private void setIsAutoOpen(String state) {
        if (mCurrentDevice == null) {//防止点完没动闪退
            return;
        }

        if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            showToast("缺少钥匙，请稍后再试");
            //获取蓝牙钥匙
            new DownBlueKeyPresenterImpl().downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
            return;
        }
        showLoadingMessage("", true);
        request = new AutoOpenSetRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
        request.setIs_auto_open(state);
        gateBanPresenter.autoOpenSetAction(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gateBanPresenter.release();
        unBindPresenter.release();
        mLockPresent.release();
        cancelAction();
        mCurrentDevice = null;
        mOpenHandler.removeMessages(0);
        modifyName = null;
    }

    /**
     * 修改设备名
     */
    public void showModifyNameDialog() {
        if (modifyNameDialog == null) {
            modifyNameDialog = new AlertDialog(this).builder();
            modifyNameDialog.setTitle(getString(R.string.str_change_name))
                    .setEdit_hint(getString(R.string.str_in_username));
            modifyNameDialog.setEditLength(16);
            modifyNameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static modifyName is written only after validation, so an invalid entry
                    // keeps the previous value.
                    String name = modifyNameDialog.getEdit_name();

                    if (TextUtils.isEmpty(name)) {
                        showErrorMsg(getResources().getString(R.string.str_modify_username_hint));
                        modifyNameDialog.show();
                    } else {

                        if (!StringUtils.isLengthName(name)) {
                            showErrorMsg(getResources().getString(R.string.str_name_length));
                            modifyNameDialog.show();
                        } else {
                            modifyName = name;
                            requestModifyName();
                            modifyNameDialog.dismiss();
                        }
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

    /**
     * 请求修改姓名
     */
    private void requestModifyName() {
        showLoadingMessage(getString(R.string.str_modifying), true);
        SetDeviceInfoRequest request = new SetDeviceInfoRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setName(modifyName);
        request.setLogotype(mCurrentDevice.getLogotype());
        request.setInfo(mCurrentDevice.getInfo());
        gateBanPresenter.setDeviceInfoAction(request);
    }

    /**
     * 恢复出场设置
     */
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

    /**
     * 跳转固件升级页面
     */
    private void showUpdateDialog() {
        Intent intent = new Intent(this, MasterUpdateActivity.class);
        intent.putExtra("curversion", mCurrentDevice.getVersion());
        intent.putExtra("newversion", version);
        intent.putExtra("info", info);
        intent.putExtra("url", url);
        intent.putExtra("extra_gateban", mCurrentDevice);
        startActivity(intent);
    }

    /**
     * 重置蓝牙钥匙
     */
    private void resetBleKey() {
        if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            showToast("缺少钥匙，请稍后再试");
            //获取蓝牙钥匙
            new DownBlueKeyPresenterImpl().downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
            return;
        }
        showLoadingMessage(getString(R.string.str_reset_blekey_ing), true);
        ResetBlurtoothKeyRequest request = new ResetBlurtoothKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
        ResetAesRequest aesRequest = new ResetAesRequest(mCurrentDevice.getDeviceid());
        if (mCurrentDevice.isNetGateban()) {//网络门禁只重置AES key
            resetAESPresent.resetNetLockAESAction(aesRequest);
        } else {
            if (mCurrentDevice.isCodeGateban()) {
                gateBanPresenter.resetBluKeyAction(request);
            } else {
                gateBanPresenter.resetBluKeyAction(request);
            }
        }

    }

    /**
     * 编码验证
     */
    public void checkHasCodekey() {
        showLoadingMessage("", true);
        CheckCodeKeyRequest request = new CheckCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mCheckCodePresenter.checkCodeKeyAction(request);
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        //远程开门失败时改用蓝牙开门
        if(isneedBlepen){
            sendOpenCmd();
            isneedBlepen=false;
        } else{
            showToast(msg);
        }

    }

    @Override
    public void notifyLockStatus(GateLockStatusResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            oldVersion = result.getLock_status().getVersion();
            if (TextUtils.isEmpty(result.getLock_status().getVersion())) {
                mDatabinding.tvVersion.setVisibility(View.GONE);
            } else {
                mDatabinding.tvVersion.setVisibility(View.VISIBLE);
                mDatabinding.tvVersion.setText("门禁版本号：" + result.getLock_status().getVersion());
            }
            mCurrentDevice.setVersion(result.getLock_status().getVersion());

        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", false, GateBanActivity.this);
        }
    }

    /**
     * Builds a Device from the current device and the requested auto-open state and stores it in
     * the shared map, keyed by the lower-case MAC. That replaces any earlier entry for the same
     * address. The id is left null, and the user id comes from the saved request's auth id.
     */
    private void refreshDevice() {
        Device deivice = new Device();
        deivice.setUsrid(request.getAuthid());
        deivice.setDeviceid(mCurrentDevice.getDeviceid());
        deivice.setId(null);
        deivice.setAuthority(mCurrentDevice.getAuthority());
        deivice.setDevicetype(mCurrentDevice.getDevicetype());
        deivice.setInfo(mCurrentDevice.getInfo());
        deivice.setIs_auto_open(IS_AUTO_OPEN);
        deivice.setLogotype(mCurrentDevice.getLogotype());
        deivice.setMac(mCurrentDevice.getMac().toLowerCase());
        deivice.setName(mCurrentDevice.getName());
        deivice.setStatus(mCurrentDevice.getEnable());
        deivice.setProductid(mCurrentDevice.getProductid());
        deivice.setOnline(mCurrentDevice.getOnline());
        BaseApplication.mAllDeviceMap.put(deivice.getMac(), deivice);

    }

    /**
     * refreshDevice runs only on success, so the in-memory device map keeps the old state when
     * the request fails.
     */
    @Override
    public void notifyAutoOpen(SimpleResult result) {
        dismissLoadingDialog();
        // A null result is reported as a network error. The device flag and stored rows stay
        // unchanged.
        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (result.getErrcode().equals("0")) {
            // Copies the requested state into the saved flag.
            mCurrentDevice.setIs_auto_open(IS_AUTO_OPEN);
            refreshDevice();
            // The first local database row gets the same flag and is saved again, so the stored
            // copy matches the server.
            if (mDatalist != null && mDatalist.size() > 0) {
                mDatalist.get(0).setIs_auto_open(mCurrentDevice.getIs_auto_open());
                OperateDataBase.getIntance().addDevice(mDatalist.get(0));
            }
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, GateBanActivity.this);
        }

    }

    @Override
    public void notifySetDevice(SimpleResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            mCurrentDevice.setName(modifyName);
            if (mDatalist != null && mDatalist.size() > 0) {
                mDatalist.get(0).setName(mCurrentDevice.getName());
                OperateDataBase.getIntance().addDevice(mDatalist.get(0));
            }
            mDatabinding.setTitle(mCurrentDevice.getName());//设备名
        } else {
            modifyName = mCurrentDevice.getName();
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, GateBanActivity.this);
        }

    }

    @Override
    public void notifyResetBlekey(ResetBluKeyResult result) {
        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            dismissLoadingDialog();
            return;
        }
        if (result.getErrcode().equals("0")) {
            mNewKey = result;
            sendSetKey();
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, GateBanActivity.this);
            dismissLoadingDialog();
        }
    }

    /**
     * 重置门禁成功后远程通知服务器
     */
    private void notifyServerResetSuccess() {
        ResetedBluKeyNotifyRequest request = new ResetedBluKeyNotifyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setStatus("0");
        gateBanPresenter.resetedBluKeyNotifyAction(request);
    }

    /**
     * Keys from the server's reset response. sendSetKey reads them, and after the server confirms
     * they are copied into the key cache and the database.
     */
    private ResetBluKeyResult mNewKey;

    /**
     * 设置设备key
     */
    private void sendSetKey() {
        SIGLockApi.getInstance().setBlueKeyAction(mCurrentDevice.getDeviceid(), mCurrentDevice.getMac(), mNewKey.getKeys().getBle_key(), mNewKey.getKeys().getAes_key(), mCurrentDevice.getProductid(), new SetBleKeyListener() {
            @Override
            public void result(SIGLockResp mResp, String mac, String productid, String ble, String aes, String ota, int version) {
                mSetOutTimeHandler.removeMessages(0);
                if (mResp.errCode == 0) {//成功推送服务器通知重置成功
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

    private void cancelAction() {
        if (mCurrentDevice == null) {

        }

    }

    /**
     * Handles a key reset that timed out: it closes the loading dialog and shows the timeout
     * message. sendSetKey removes its message when the lock answers.
     */
    private Handler mSetOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_reset_bluekey_outtime));
            cancelAction();
        }
    };
    private DisplayMetrics dm = new DisplayMetrics();

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {
        dismissLoadingDialog();
        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_reset_blekey_success));
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key_id(mNewKey.getKeys().getBle_key_id());
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setBle_key(mNewKey.getKeys().getBle_key());
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setAes_key(mNewKey.getKeys().getAes_key());
            List<BleKey> list = OperateDataBase.getIntance().queryBleKey(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
            if (list != null && list.size() > 0) {
                list.get(0).setBle_key_id(mNewKey.getKeys().getBle_key_id());
                list.get(0).setBle_key(mNewKey.getKeys().getBle_key());
                list.get(0).setAes_key(mNewKey.getKeys().getAes_key());
                OperateDataBase.getIntance().addBleKey(list.get(0));
            }

        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, GateBanActivity.this);
        }

    }

    public DevicesListResult.DevicesBean getmCurrentDevice() {
        return mCurrentDevice;
    }

    public void setmCurrentDevice(DevicesListResult.DevicesBean mCurrentDevice) {
        this.mCurrentDevice = mCurrentDevice;
    }

    @Override
    public void notifyRemoteLock(SimpleResult result) {
        isneedBlepen=false;
        //远程开门失败时，TB0002只恢复按钮状态，其余改用蓝牙开门
        if (!result.getErrcode().equals("0")) {
            if (mCurrentDevice.getProductid().equals("TB0002")) {
                setOpenView();
            } else {
                sendOpenCmd();
            }

        } else {
            SimplePrompt.getIntance().showSuccessMessage(this, "开门成功");
            setOpenView();
        }

    }
    /**
     * Offers a Bluetooth open after a remote failure, using the message as the title. Confirming
     * restarts the spinner and sends the Bluetooth command. Cancel has no listener.
     */
    private void showRemoteOpenFailedDailog(String msg) {
        new AlertDialog(this).builder()
                .setTitle(msg)
                .setMsg(getString(R.string.str_use_ble))
                .setNegativeButton(getString(R.string.str_cancel), null)
                .setPositiveButton(getString(R.string.str_blekey_open), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        beginRotate();
                        sendOpenCmd();
                    }
                })
                .show();
    }
    @Override
    public void notifyResetAES(ResetAesResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_reset_aes_success));
            BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().setAes_key(result.getAes_key());
            List<BleKey> list = OperateDataBase.getIntance().queryBleKey(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
            if (list != null && list.size() > 0) {
                list.get(0).setAes_key(result.getAes_key());
                OperateDataBase.getIntance().addBleKey(list.get(0));
            }
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ?result.getErrmsg() : getString(R.string.str_normal_error), true, GateBanActivity.this);

        }
    }

    @Override
    public void notifyCheckCodeKey(CheckCodeKeyResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            if (result.getCode_content() == null) {
                new AlertDialog(this).builder()
                        .setTitle(getString(R.string.str_kindly_reminder)).setMsg(getString(R.string.str_no_codekey_per))
                        .setNegativeButton(getString(R.string.str_know), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, CodeKeyModifyActivity.class);
                intent.putExtra("extra_gateban", mCurrentDevice);
                intent.putExtra("codeid", result.getCode_content().getCode_id());
                startActivity(intent);

            }

        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, GateBanActivity.this);
        }
    }

    //网络门禁升级
    @Override
    public void queryNeedUpdateDevice(DeviceNeedRomoteUpdateResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            if (result.getDevices().size() != 0) {
                for (int i = 0; i < result.getDevices().size(); i++) {
                    if (mCurrentDevice.getDeviceid().equals(result.getDevices().get(i).getDeviceid())) {
                        netLockVersion = result.getDevices().get(i).getNewversion();
                        Logger.e("MenuItemActivity-第一次调5112接口", result.getDevices().get(i).getStatus());
                        if (result.getDevices().get(i).getStatus().equals("2") ||
                                result.getDevices().get(i).getStatus().equals("4")) {//升级中等待升级完成
                            dismissLoadingDialog();
                            Intent intent = new Intent(this, NetLockUpdateActivity.class);
                            intent.putExtra("deviceid", mCurrentDevice.getDeviceid());
                            startActivity(intent);
                        } else {
                            showUpdateNetLockDialog();
                        }
                    }
                }
            } else {
                SimplePrompt.getIntance().showSuccessMessage(this, "当前已是最新版本！");
            }
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, GateBanActivity.this);
            finish();
        }
    }

    @Override
    public void showErr(String err) {
        dismissLoadingDialog();
        showToast(err);
    }


    /**
     * 网络门禁升级提示框
     */
    private void showUpdateNetLockDialog() {
        // Built once, so its message holds the netLockVersion from the first time it was built.
        // Confirming sends the update notice through notifyUpdateInfo.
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

    /**
     * 通知网络门禁进行升级
     */
    private void notifyUpdateInfo() {
        showLoadingMessage("",true);
        NotifyDeviceUpdateRequest request = new NotifyDeviceUpdateRequest();
        List<NotifyDeviceUpdateRequest.DevicesBean> list = new ArrayList<>();
        list.add(new NotifyDeviceUpdateRequest.DevicesBean(mCurrentDevice.getDeviceid()));
        request.setDevices(list);
        mNotifyPresent.notifyUpdateDeviceAction(request);
    }

    @Override
    public void notifyUpdateDevice(NotifyDeviceUpdateResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            Logger.e("GateLockManagerActivity--通知门锁升级成功（5112接口）", "");
            //跳转到网络门禁升级页面
            Intent intent = new Intent(this, NetLockUpdateActivity.class);
            intent.putExtra("deviceid", mCurrentDevice.getDeviceid());
            startActivity(intent);
        } else {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, GateBanActivity.this);
        }
    }

    @Override
    public void showErrMsg(String err) {
        dismissLoadingDialog();
        showToast(err);
    }
    private void initDatas(){
    }

    /**
     * Reports scroll position and the current pager page to whatever holds it; mScrollListener
     * holds one such callback.
     */
    public interface StickyScrollCallBack {
        /**
         * 当前锚点处于第一个Item下的ScrollY
         *
         * @param scrollY
         */
        public void onScrollChanged(int scrollY);

        public int getCurrentViewpagerItem();
    }
}
