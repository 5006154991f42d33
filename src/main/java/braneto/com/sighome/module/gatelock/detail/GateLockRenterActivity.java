/*
 * Drives the renter's screen for one smart door lock, passed in the launching intent under
 * "extra_gateban". On create it draws the auto or manual opening mode from the device's
 * is_auto_open flag and shows the cached Bluetooth key's validity window. It also asks the server
 * for lock status and starts a key download when BaseApplication.mBLueKeysMap holds no key for the
 * device. In manual mode, tapping the circle opens the lock through SIGLockApi with the cached
 * key, then uploads an open record and may trigger a once-a-day location update. Changing mode
 * sends an auto-open request, and notifyAutoOpen then updates the device, the in-memory device map
 * and the local database.
 */
package braneto.com.sighome.module.gatelock.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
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
import braneto.com.sighome.databinding.ActivityGatelockRenterBinding;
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
 * 描述:智能门锁租客端
 */
public class GateLockRenterActivity extends BaseActivity implements View.OnClickListener, GatebanView,GateLockStatusView{
    /**
     * Device from the intent. Its is_auto_open flag is the confirmed mode: "1" draws auto and any
     * other value draws manual. notifyAutoOpen changes it only after the server accepts a change.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private boolean isReset=false;
    /**
     * True only when the device's authority is exactly "3".
     */
    private boolean isVisitor;
    private GatebanPresenter mPresenter;
    /**
     * Last auto-open request sent. refreshDevice reads its authid, so setIsAutoOpen must assign it
     * before notifyAutoOpen succeeds.
     */
    private AutoOpenSetRequest request;
    private GateLockStatusPresenter mLockPresent;
    private GateLockStatusResult mLockStatus;
    /**
     * Mode the user last picked, "1" for auto or "0" for manual. It stays null until the first
     * change and differs from the device flag while a request is pending or after one fails.
     */
    private String IS_AUTO_OPEN;
    private ActivityGatelockRenterBinding mDatabinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_gatelock_renter);
        // The activity must be started with this extra, because the device and its authority and
        // name are dereferenced at once.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        isVisitor=mCurrentDevice.getAuthority().equals("3")?true:false;
        mDatabinding.setTitle(mCurrentDevice.getName());
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOpenView();
        initEvents();
        mPresenter=new GatebanPresenterImpl(this);
        mLockPresent=new GateLockStatusPresenterImpl(this);
        // The key's begin and end times are strings of epoch seconds, multiplied by 1000 for Date.
        // For example "3600" becomes 3600000 ms, then it is formatted as yyyy-MM-dd HH:mm in the
        // default time zone.
        if (hasBleKey(mCurrentDevice.getDeviceid())) {
            String begin_time = BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getValid_time().getBegin_time();
            String end_time = BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getValid_time().getEnd_time();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            mDatabinding.tvKeyExpiryDate.setVisibility(View.VISIBLE);
            mDatabinding.tvKeyExpiryDate.setText(getString(R.string.str_expiry_date, format.format(new Date(Long.valueOf(begin_time)*1000)),format.format(new Date(Long.valueOf(end_time)*1000))));
        }
        // The loading dialog shown here is dismissed in notifyLockStatus, or in showErrorMsg on
        // failure.
        requestLockStatus();
        //检测本地有没有这个门锁的钥匙，如果没有则请求一次
        if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            DownBlueKeyPresenterImpl downBlueKeyPresenter = new DownBlueKeyPresenterImpl();
            DownBluetoothKeysRequest request = new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid());
            downBlueKeyPresenter.downBluetoothKeysAction(request);
        }
    }

    /**
     * Sends the status query through the lock presenter, and the reply arrives in
     * notifyLockStatus.
     */
    private void requestLockStatus() {
        GateLockStatusRequest request=new GateLockStatusRequest(mCurrentDevice.getDeviceid());
        mLockPresent.getLockStatusAction(request);
        showLoadingMessage("", true);
    }

    /**
     * Redraws the mode controls from the device's confirmed flag, not from IS_AUTO_OPEN. Calling
     * it after a failed, skipped or finished action therefore reverts the UI to the last accepted
     * mode. Auto spins the circle and hides the finger hint, and manual stops the spin and shows
     * the hint.
     */
    private void setOpenView() {
        if (mCurrentDevice.getIs_auto_open().equals("1")){
            mDatabinding.seekbarAuto.setProgress(100);
            mDatabinding.rbManual.setChecked(false);
            mDatabinding.rbAuto.setChecked(true);
            beginRotate();
        }else{
            mDatabinding.seekbarAuto.setProgress(0);
            mDatabinding.rbAuto.setChecked(false);
            mDatabinding.rbManual.setChecked(true);
            mDatabinding.ivCircle.clearAnimation();
            mDatabinding.ivFinger.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three controls choose the mode. Each handler sets the other two to match, so the radios and
     * the seekbar never disagree, then sends the choice to the server.
     */
    private void initEvents() {
        mDatabinding.ivCircle.setOnClickListener(this);
        //自动开门
        mDatabinding.rbAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the click left rbAuto checked. The seekbar jumps to 100 to mirror
                // the radio.
                if (mDatabinding.rbAuto.isChecked()){
                    mDatabinding.seekbarAuto.setProgress(100);
                    mDatabinding.rbManual.setChecked(!mDatabinding.rbAuto.isChecked());
                    beginRotate();
                    IS_AUTO_OPEN="1";
                    setIsAutoOpen(IS_AUTO_OPEN);
                }
            }
        });
        //手动开门
        mDatabinding.rbManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the auto handler: seekbar to 0, rotation cleared and finger hint shown
                // before the request.
                if (mDatabinding.rbManual.isChecked()){
                    mDatabinding.seekbarAuto.setProgress(0);
                    mDatabinding.rbAuto.setChecked(!mDatabinding.rbManual.isChecked());
                    mDatabinding.ivCircle.clearAnimation();
                    mDatabinding.ivFinger.setVisibility(View.VISIBLE);
                    IS_AUTO_OPEN="0";
                    setIsAutoOpen(IS_AUTO_OPEN);
                }
            }
        });

        mDatabinding.seekbarAuto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb snaps it to the nearer end. At 49 it becomes manual at 0,
                // and at 50 it becomes auto at 100. Every release sends a request, even when the
                // mode did not change.
                if (seekBar.getProgress() < 50) {
                    mDatabinding.rbManual.setChecked(true);
                    mDatabinding.seekbarAuto.setProgress(0);
                    mDatabinding.rbAuto.setChecked(!mDatabinding.rbManual.isChecked());
                    mDatabinding.ivCircle.clearAnimation();
                    mDatabinding.ivFinger.setVisibility(View.VISIBLE);
                    IS_AUTO_OPEN="0";
                    setIsAutoOpen(IS_AUTO_OPEN);
                } else {
                    mDatabinding.rbAuto.setChecked(true);
                    mDatabinding.seekbarAuto.setProgress(100);
                    mDatabinding.rbManual.setChecked(!mDatabinding.rbAuto.isChecked());
                    beginRotate();
                    IS_AUTO_OPEN="1";
                    setIsAutoOpen(IS_AUTO_OPEN);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });
    }

    /**
     * A linear interpolator keeps the rotation at constant speed. The finger hint is hidden while
     * the circle spins, and setOpenView shows it again in manual mode.
     */
    private void beginRotate() {
        //转动动画
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        mDatabinding.ivFinger.setVisibility(View.GONE);
        mDatabinding.ivCircle.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_circle:
                //开锁
                if (mCurrentDevice.getIs_auto_open().equals("0")){
                    beginRotate();
                    sendOpenCmd();
                }
                break;
            // Passes the same device to the key list screen under the same extra name.
            case R.id.tv_sharekey:
                Intent intent = new Intent();
                intent.putExtra("extra_gateban", mCurrentDevice);
                intent.setClass(this, GateBanKeyListActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * With no cached key it toasts and starts a download instead of opening, so the user has to
     * tap again once the key has arrived.
     */
    private void sendOpenCmd() {
        if (!BaseApplication.mBLueKeysMap.containsKey(mCurrentDevice.getDeviceid())) {
            showToast("缺少钥匙，请稍后再试");
            DownBlueKeyPresenterImpl downBlueKeyPresenter = new DownBlueKeyPresenterImpl();
            DownBluetoothKeysRequest request = new DownBluetoothKeysRequest(mCurrentDevice.getDeviceid());
            downBlueKeyPresenter.downBluetoothKeysAction(request);
            return;
        }
        SIGLockApi.getInstance().openDeviceWithDict(mCurrentDevice, BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()), new OpenDeviceListener() {
            @Override
            public void result(final SIGLockResp resp, String version, String battery) {
                // Any errCode of 0 or more is recorded. Only 0 is stored as success "1", positive
                // codes are stored as "0", and negative codes skip the upload.
                if (resp.errCode>=0){
                    //上传开门记录
                    OpenDoorPresenter presenter = new OpenDoorPresenterImpl();
                    UpOpenRecordRequest request = new UpOpenRecordRequest();
                    request.setDeviceid(mCurrentDevice.getDeviceid());
                    UpOpenRecordRequest.OpenRecordBean openRecordBean = new UpOpenRecordRequest.OpenRecordBean();
                    openRecordBean.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
                    // Open time in epoch seconds, sent as a string.
                    openRecordBean.setOpen_time(new Date().getTime() / 1000 + "");
                    openRecordBean.setSuccess(resp.errCode == 0 ? "1" : "0");
                    request.setVersion(version);
                    request.setOpen_record(openRecordBean);
                    // Battery is passed only when it parses to 0..100. For example "85" is kept,
                    // while "120" or an empty value is sent as "".
                    if (!TextUtils.isEmpty(battery) && Integer.valueOf(battery) <= 100 && Integer.valueOf(battery) >= 0) {
                        request.setBattery(battery);
                    } else {
                        request.setBattery("");
                    }
                    presenter.upOpenRecordAction(request);
                    //更新硬件地址位置，一天更新一次
                    if (resp.errCode == 0) {
                        try {
                            // Builds a year/month/day key with a 1-based month and no zero
                            // padding. A location request runs only when it differs from the
                            // string saved in preferences under the device MAC, which limits it to
                            // once per day.
                            String date = Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            if (!BaseApplication.getInstance().getPreferenceConfig().getString(mCurrentDevice.getMac(), "").equals(date)) {
                                // The location request is posted to the UI thread of the activity
                                // AppManager reports as current. Any exception while building or
                                // comparing the key is only printed.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppLocationManager.getInstance(GateLockRenterActivity.this, mCurrentDevice.getMac(), mCurrentDevice.getDeviceid()).requestLocation();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                //提示开门
                if (resp.errCode == 0) {
                    // errCode 0 shows the success notice, and every other code, negative ones
                    // included, toasts errStr.
                    showSuccessNoftifycation();
                }else {
                    showToast("开门失败！"+resp.errStr);
                }
                // Stops the spin in manual mode by redrawing from the device flag, which this path
                // never changes.
                setOpenView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAction();
    }

    private void cancelAction() {
    }

    /**
     * On any message it reports an open timeout through showErrorMsg, which also dismisses the
     * loading dialog, then redraws the mode controls.
     */
    private Handler mOpenHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showErrorMsg(getString(R.string.str_open_out_time));
            setOpenView();
            cancelAction();
        }
    };


    /**
     * 设置自动开门
     * @param isAutoOpen
     */
    private void setIsAutoOpen(String isAutoOpen) {
        // Without a cached key no request is sent and no loading dialog appears; the switch,
        // seekbar and animation are redrawn from the device's flag.
        if (!hasBleKey(mCurrentDevice.getDeviceid())) {
            setOpenView();
            return;
        }
        // The loading dialog opens only after the key check passes and is closed in notifyAutoOpen
        // or showErrorMsg.
        showLoadingMessage("", true);
        request = new AutoOpenSetRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        // The cached key's ble_key_id goes with the device id so the server knows which key asks
        // for the change.
        request.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
        request.setIs_auto_open(isAutoOpen);
        mPresenter.autoOpenSetAction(request);

    }




    /**
     * GatebanView callbacks with empty bodies on this screen.
     */
    @Override
    public void notifyResetBlekey(ResetBluKeyResult resetBluKeyResult) {

    }

    @Override
    public void notifyResetedNotifyServer(ResetedBluKeyNotifyResult resetedBluKeyNotifyResult) {

    }

    @Override
    public void notifySetDevice(SimpleResult result) {

    }

    /**
     * Presenters report failures here, so any loading dialog is dismissed before the toast.
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void notifyAutoOpen(SimpleResult simpleResult) {
        dismissLoadingDialog();
        // A null result counts as a network failure. The controls revert to the device's confirmed
        // flag before the message.
        if (simpleResult == null) {
            setOpenView();
            showErrorMsg(getString(R.string.str_net_exception));
            return;
        }
        // Any errcode other than "0" reverts the controls and is passed to HttpErrorHandler, with
        // the server's message or a generic string when it is null.
        if (!simpleResult.getErrcode().equals("0")) {
            setOpenView();
            HttpErrorHandler.handlerError(simpleResult.getErrcode(), simpleResult.getErrmsg() != null ? simpleResult.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // On success the device's flag is copied from IS_AUTO_OPEN.
        mCurrentDevice.setIs_auto_open(IS_AUTO_OPEN);
        // This runs only after the null and errcode checks, so mAllDeviceMap takes IS_AUTO_OPEN
        // only when the server accepts it. Its read of request relies on setIsAutoOpen having
        // assigned that field first.
        refreshDevice();
        // Only the first stored row for this device and user is updated and written back. When no
        // row exists, nothing is written.
        List<Device> list = OperateDataBase.getIntance().queryDeviceById(mCurrentDevice.getDeviceid(), BaseApplication.getInstance().getUserId_2());
        if (list != null && list.size() > 0) {
            list.get(0).setIs_auto_open(mCurrentDevice.getIs_auto_open());
            OperateDataBase.getIntance().addDevice(list.get(0));
        }

    }

    /**
     * Builds a fresh Device from the current bean and puts it in mAllDeviceMap under the
     * lower-cased MAC, replacing any entry with that key. Status comes from the bean's enable
     * value and the id is left null.
     */
    private void refreshDevice() {
        Device device = new Device();
        device.setUsrid(request.getAuthid());// 用户名
        device.setDeviceid(mCurrentDevice.getDeviceid());// id
        device.setId(null);// serial
        device.setAuthority(mCurrentDevice.getAuthority());// 权限
        device.setDevicetype(mCurrentDevice.getDevicetype());// 设备类型
        device.setInfo(mCurrentDevice.getInfo());// 描述
        device.setIs_auto_open(IS_AUTO_OPEN);// 设备是否自动开门
        device.setLogotype(mCurrentDevice.getLogotype());// logo
        device.setMac(mCurrentDevice.getMac().toLowerCase());// mac
        device.setName(mCurrentDevice.getName());// 名称
        device.setStatus(mCurrentDevice.getEnable());// 状态 开/关
        device.setProductid(mCurrentDevice.getProductid());// 产品id
        device.setOnline(mCurrentDevice.getOnline());
        BaseApplication.mAllDeviceMap.put(device.getMac(), device);

    }

    @Override
    public void notifyLockStatus(GateLockStatusResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", false, this);
            return;
        }
        // Battery is shown as "电量N%" exactly as the server gives it.
        mDatabinding.tvBattery.setText("电量"+result.getLock_status().getBattery()+"%");
        if (TextUtils.isEmpty(result.getLock_status().getVersion())){
            // INVISIBLE rather than GONE keeps the version row's space when the version is empty.
            mDatabinding.tvVersion.setVisibility(View.INVISIBLE);
        }else{
            mDatabinding.tvVersion.setVisibility(View.VISIBLE);
            mDatabinding.tvVersion.setText("门锁版本号："+result.getLock_status().getVersion());
        }
        // Stored so refreshLockInfo can read the latest status.
        mLockStatus = result;
        refreshLockInfo();
    }

    private void refreshLockInfo() {
        // The back-locking indicator shows only when back_locking is exactly "1". Empty or any
        // other value hides it while keeping its layout space.
        if (!TextUtils.isEmpty(mLockStatus.getLock_status().getBack_locking())&&mLockStatus.getLock_status().getBack_locking().equals("1")){
            mDatabinding.layoutState.setVisibility(View.VISIBLE);
        }else{
            mDatabinding.layoutState.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_change_rssi is handled, by opening RssiActivity, and super is still called
        // for every item, that one included.
        switch (item.getItemId()){
            case R.id.action_change_rssi:
                Intent intent = new Intent();
                intent.setClass(this, RssiActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
