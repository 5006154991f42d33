/*
 * Shows one gate device's Bluetooth key screen. It reads the device passed in the launching
 * intent, shows its key validity window and MAC, asks the server for lock status, and lets the
 * user switch between automatic and manual opening. In manual mode a tap on the circle opens the
 * lock through SIGLockApi with the key cached in BaseApplication.mBLueKeysMap, and the outcome is
 * uploaded as an open record. When the map has no key for the device, a key download starts and
 * the open or mode action stops there. A mode change is sent to the server and, once accepted,
 * written to the device object, the in-memory device map and the local database.
 */
package braneto.com.sighome.module.gatebankey.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.OperateDataBase;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityGatebankeyBinding;
import braneto.com.sighome.greendao.Device;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AutoOpenSetRequest;
import braneto.com.sighome.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.http.model.entity.result.ResetBluKeyResult;
import braneto.com.sighome.http.model.entity.result.ResetedBluKeyNotifyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.manager.AppLocationManager;
import braneto.com.sighome.manager.AppManager;
import braneto.com.sighome.module.gateban.present.GatebanPresenter;
import braneto.com.sighome.module.gateban.present.OpenDoorPresenter;
import braneto.com.sighome.module.gateban.present.impl.DownBlueKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.GatebanPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.OpenDoorPresenterImpl;
import braneto.com.sighome.module.gateban.view.GatebanView;
import braneto.com.sighome.module.gatebankey.share.GateBanKeyListActivity;
import braneto.com.sighome.module.gatelock.present.GateLockStatusPresenter;
import braneto.com.sighome.module.gatelock.present.impl.GateLockStatusPresenterImpl;
import braneto.com.sighome.module.gatelock.view.GateLockStatusView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;

/**
 * Acts as the view for two presenters: GatebanPresenterImpl calls back notifyAutoOpen and the
 * other GatebanView methods, and GateLockStatusPresenterImpl calls back notifyLockStatus.
 */
public class GatebaKeyActivity extends BaseActivity implements View.OnClickListener, GatebanView,GateLockStatusView {

    private ActivityGatebankeyBinding mDatabinding;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private GatebanPresenter mPresenter;
    /**
     * Mode last requested by the user, "1" for automatic and "0" for manual; notifyAutoOpen and
     * refreshDevice read it after the server replies.
     */
    private String IS_AUTO_OPEN;
    /**
     * Last mode request sent by setIsAutoOpen; refreshDevice takes the user id from it.
     */
    private AutoOpenSetRequest request;
    /**
     * True when the device authority is "3"; set once in onCreate.
     */
    private boolean isVisitor;
    private boolean isReset = false;
    private static final long DELAY_TIME = 10 * 1000;//10s超时时间
    private GateLockStatusResult mLockStatus;
    private GateLockStatusPresenter mLockPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_gatebankey);
        // The "extra_gateban" extra must hold a DevicesBean, since the next lines call methods on
        // it without a null check.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        isVisitor = mCurrentDevice.getAuthority().equals("3");
        mDatabinding.setTitle(mCurrentDevice.getName());
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
                finish();
            }
        });
        setOpenView();
        initEvents();
        mPresenter = new GatebanPresenterImpl(this);
        mLockPresent = new GateLockStatusPresenterImpl(this);

        if(hasBleKey(mCurrentDevice.getDeviceid())) {
            // Begin and end times are strings of seconds since the epoch; each is multiplied by
            // 1000 to get Date milliseconds, so "1700000000" becomes 1700000000000.
            String begin_time = BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getValid_time().getBegin_time();
            String end_time = BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getValid_time().getEnd_time();
            // Minute precision in the device's default time zone, used for both ends of the
            // validity range.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            mDatabinding.tvKeyExpiryDate.setVisibility(View.VISIBLE);
            mDatabinding.tvKeyExpiryDate.setText(getString(R.string.str_expiry_date, sdf.format(new Date(Long.valueOf(begin_time) * 1000l)), sdf.format(new Date(Long.valueOf(end_time) * 1000l))));
        }

        //获取门禁状态
        requestLockStatus();


        // The download is started but not awaited; sendOpenCmd and setIsAutoOpen check the map
        // again before using a key.
        if(!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            DownBlueKeyPresenterImpl mKeyPresenter = new DownBlueKeyPresenterImpl();
            mKeyPresenter.downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
        }

        if (!TextUtils.isEmpty(mCurrentDevice.getMac())) {
            mDatabinding.tvMac.setText("mac:" + mCurrentDevice.getMac());
            mDatabinding.tvMac.setVisibility(View.VISIBLE);
        } else {
            mDatabinding.tvMac.setVisibility(View.GONE);
        }

        // The receiver is registered here and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sighoe_gateban_open_status_action");
        registerReceiver(mOpenDoorReceiver, intentFilter);
    }

    private void requestLockStatus() {
        // The loading dialog stays up until notifyLockStatus dismisses it.
        showLoadingMessage("", true);
        GateLockStatusRequest gateLockStatusRequest = new GateLockStatusRequest(mCurrentDevice.getDeviceid());
        mLockPresent.getLockStatusAction(gateLockStatusRequest);
    }

    /**
     * Receives open results broadcast for gate locks and resets the view for this device's result.
     */
    private BroadcastReceiver mOpenDoorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts for other locks are ignored; the MAC comparison ignores letter case.
            if (!intent.getStringExtra("mac").equalsIgnoreCase(mCurrentDevice.getMac())) {
                return;
            }
            // Clears the pending message 0, so the handler does not also report a timeout for this
            // open.
            mHandler.removeMessages(0);


            // A missing status extra counts as failure; the toast adds errmsg only when it is
            // non-empty.
            if (!intent.getBooleanExtra("extra_gateban_status", false)) {
                if (!TextUtils.isEmpty(intent.getStringExtra("errmsg")))
                    showToast("开门失败！" + intent.getStringExtra("errmsg"));
                else
                    showToast("开门失败！");
            }

            // Restores the controls from the stored mode, which stops the spinning circle in
            // manual mode.
            setOpenView();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver field is nulled after unregistering, so this block unregisters it at most
        // once.
        if (mOpenDoorReceiver != null) {
            unregisterReceiver(mOpenDoorReceiver);
            mOpenDoorReceiver = null;
        }
        mPresenter.release();
        cancelAction();
        mHandler.removeMessages(0);
    }

    @Override
    public void release() {
        mHandler.removeMessages(0);
    }

    /**
     * Built with the no-argument constructor on the activity's thread; any message it gets is
     * treated as an open timeout, which shows an error and resets the controls.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showErrorMsg("开门超时，请重新开门");
            setOpenView();
            cancelAction();
        }
    };

    /**
     * Connects the circle tap, both mode radio buttons and the seek bar; each mode control keeps
     * the other two in step and then sends the new mode.
     */
    private void initEvents() {
        mDatabinding.ivCircle.setOnClickListener(this);
        mDatabinding.rbAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the button ends up checked; the seek bar moves to 100, manual is
                // unchecked and the circle spins before the server has replied.
                if (mDatabinding.rbAuto.isChecked()) {
                    mDatabinding.seekbarAuto.setProgress(100);
                    mDatabinding.rbManual.setChecked(!mDatabinding.rbAuto.isChecked());
                    beginRotate();
                    IS_AUTO_OPEN = "1";
                    setIsAutoOpen(IS_AUTO_OPEN);
                }
            }
        });
        mDatabinding.rbManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the automatic case: seek bar to 0, automatic unchecked, spinning
                // stopped and the finger icon shown again.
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
        // The seek bar works as a two-position switch; only the position where the touch is
        // released counts.
        mDatabinding.seekbarAuto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Below 50 counts as manual and snaps to 0; 50 or more counts as automatic and
                // snaps to 100. For example, release at 49 sends "0" and release at 50 sends "1".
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
     * 绿环开始旋转-无限循环
     */
    private void beginRotate() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // A linear interpolator keeps the rotation at constant speed; the finger icon is hidden
        // while the circle turns.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mDatabinding.ivFinger.setVisibility(View.GONE);
        mDatabinding.ivCircle.startAnimation(operatingAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sharekey:
                Intent intent = new Intent();
                intent.putExtra("extra_gateban", mCurrentDevice);
                // The key list screen receives the same device under the same "extra_gateban" key.
                intent.setClass(this, GateBanKeyListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_circle:
                // The mode is read from mCurrentDevice, which changes only after the server
                // accepts a request, not from the current radio state.
                if (mCurrentDevice.getIs_auto_open().equals("0")) { //仅手动开门模式下才发送开门指令
                    beginRotate();
                    sendOpenCmd();
                }
                break;
        }
    }

    private void sendOpenCmd() {
        // Without a cached key the spin is stopped through setOpenView and a download starts; the
        // user must tap again once the key has arrived.
        if(!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            showToast("缺少钥匙，请稍后再试");
            setOpenView();
            DownBlueKeyPresenterImpl mKeyPresenter = new DownBlueKeyPresenterImpl();
            mKeyPresenter.downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
            return;
        }

        // Passes the device and its cached key to the SDK; the listener receives the response, the
        // firmware version and the battery level as a string.
        SIGLockApi.getInstance().openDeviceWithDict(mCurrentDevice, BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()), new OpenDeviceListener() {
            @Override
            public void result(SIGLockResp resp, String version, String battery) {

                // Any errCode of 0 or above is uploaded as an open record, with success "1" only
                // for 0; negative codes skip the upload.
                if (resp.errCode >= 0) {
                    OpenDoorPresenter openDoorPresenter = new OpenDoorPresenterImpl();
                    UpOpenRecordRequest upOpenRecordRequest = new UpOpenRecordRequest();
                    upOpenRecordRequest.setDeviceid(mCurrentDevice.getDeviceid());
                    UpOpenRecordRequest.OpenRecordBean recordBean = new UpOpenRecordRequest.OpenRecordBean();
                    recordBean.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
                    // Open time in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
                    recordBean.setOpen_time(new Date().getTime() / 1000 + "");
                    recordBean.setSuccess(resp.errCode == 0 ? "1" : "0");
                    upOpenRecordRequest.setVersion(version);
                    upOpenRecordRequest.setOpen_record(recordBean);

                    // The battery level is sent only when it lies in 0 to 100; an empty value or,
                    // for example, "120" is sent as an empty string.
                    if (TextUtils.isEmpty(battery) || Integer.valueOf(battery) > 100 || Integer.valueOf(battery) < 0) {
                        upOpenRecordRequest.setBattery("");
                    } else {
                        upOpenRecordRequest.setBattery(battery);
                    }

                    openDoorPresenter.upOpenRecordAction(upOpenRecordRequest);

                    if (resp.errCode == 0) {
                        try {
                            // The date string has a 1-based month and no zero padding, like
                            // year/3/7; it is compared with the preference stored under the device
                            // MAC.
                            String nowDate = Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            String oldDate = BaseApplication.getInstance().getPreferenceConfig().getString(mCurrentDevice.getMac(), "");
                            if (!oldDate.equals(nowDate)) {
                                // A location request is posted to the UI thread of whatever
                                // activity AppManager reports as current, and only when the stored
                                // string differs from today's.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppLocationManager.getInstance(GatebaKeyActivity.this, mCurrentDevice.getMac(), mCurrentDevice.getDeviceid()).requestLocation();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Exceptions here are only printed, so the user feedback and view
                            // reset below still run.
                            e.printStackTrace();
                        }
                    }
                }
                // A failure toast also covers negative codes, which were not uploaded, and shows
                // the SDK's errStr.
                if (resp.errCode == 0) {
                    showSuccessNoftifycation();
                } else {
                    showToast("开门失败！" + resp.errStr);
                }
                // In manual mode this stops the spinning started by the tap.
                setOpenView();
            }
        });
    }

    private void setIsAutoOpen(String isAutoOpen) {
        // Same missing-key handling as sendOpenCmd, but the view is not reset, so the radio and
        // seek bar keep the user's choice.
        if(!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            showToast("缺少钥匙，请稍后再试");
            DownBlueKeyPresenterImpl mKeyPresenter = new DownBlueKeyPresenterImpl();
            mKeyPresenter.downBluetoothKeysAction(new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid()));
            return;
        }

        // The loading dialog is dismissed in notifyAutoOpen.
        showLoadingMessage("", true);
        request = new AutoOpenSetRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
        request.setIs_auto_open(isAutoOpen);
        mPresenter.autoOpenSetAction(request);
    }

    /**
     * Sets the seek bar, radio buttons and animation from mCurrentDevice's stored mode: "1" shows
     * automatic and spins, and any other value shows manual.
     */
    private void setOpenView() {

        if (mCurrentDevice == null) return;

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

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void notifyAutoOpen(SimpleResult result) {
        // refreshDevice runs only on success, so the map entry takes the requested mode once the
        // server accepts it. It reads request, which only
        // setIsAutoOpen assigns, so this callback must follow a sent request.
        dismissLoadingDialog();
        // A null result means no server reply; the message is shown and no stored mode changes.
        if (result == null) {
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        if (result.getErrcode().equals("0")) {
            // On success the stored mode is set to IS_AUTO_OPEN, the requested value; the first
            // matching database row is then saved with the new mode.
            mCurrentDevice.setIs_auto_open(IS_AUTO_OPEN);// 更新
            refreshDevice();
            // The row is looked up by device id and user id; only the first match is updated and
            // saved again through addDevice.
            List<Device> list = OperateDataBase.getIntance().queryDeviceById(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
            if (list != null && list.size() > 0) {
                list.get(0).setIs_auto_open(mCurrentDevice.getIs_auto_open());
                OperateDataBase.getIntance().addDevice(list.get(0));
            }
        } else {
            // When the server gives no errmsg, the generic error string is passed instead.
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    @Override
    public void notifyLockStatus(GateLockStatusResult result) {
        dismissLoadingDialog();
        if (result.getErrcode().equals("0")) {
            if(TextUtils.isEmpty(result.getLock_status().getVersion())) {
                mDatabinding.version.setVisibility(View.GONE);
            } else{
                mDatabinding.version.setVisibility(View.VISIBLE);
                mDatabinding.version.setText("门禁版本号：" + result.getLock_status().getVersion());
            }

            mCurrentDevice.setVersion(result.getLock_status().getVersion());

        } else {
            // Failures pass an empty fallback message and false, unlike the true used in
            // notifyAutoOpen.
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : "",
                    false, this);
        }
    }

    // 刷新内存中的设备信息
    private void refreshDevice() {
        // A new Device is built from the current bean with a null id and the requested mode, not
        // copied from an existing entry.
        Device device = new Device();
        // The user id comes from request.getAuthid(); setIsAutoOpen does not set that field
        // itself.
        device.setUsrid(request.getAuthid());// 用户ID
        device.setDeviceid(mCurrentDevice.getDeviceid());// 设备ID
        device.setId(null);
        device.setAuthority(mCurrentDevice.getAuthority());
        device.setDevicetype(mCurrentDevice.getDevicetype());
        device.setInfo(mCurrentDevice.getInfo());
        device.setIs_auto_open(IS_AUTO_OPEN);// 是否自动打开
        device.setLogotype(mCurrentDevice.getLogotype());// 图标
        device.setMac(mCurrentDevice.getMac().toLowerCase());// mac
        device.setName(mCurrentDevice.getName());// 设备名称
        device.setStatus(mCurrentDevice.getEnable());// 设备是否可用
        device.setProductid(mCurrentDevice.getProductid()); // 产品ID
        device.setOnline(mCurrentDevice.getOnline());//设备是否在线
        // The entry is keyed by the lower-cased MAC, so it replaces any earlier entry for the same
        // MAC.
        BaseApplication.mAllDeviceMap.put(device.getMac(), device);
    }

    /**
     * Has an empty body, so the calls from onDestroy and the timeout handler do nothing here.
     */
    private void cancelAction() {
    }

    /**
     * Required by GatebanView; this screen ignores reset-key results.
     */
    @Override
    public void notifyResetBlekey(ResetBluKeyResult result) {

    }

    /**
     * Required by GatebanView; this screen ignores reset-key notification results.
     */
    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult result) {

    }

    /**
     * Required by GatebanView; this screen ignores set-device results.
     */
    @Override
    public void notifySetDevice(SimpleResult result) {

    }
}
