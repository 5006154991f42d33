/*
 * Lets the user turn four lock alarms on or off and keeps the switches matched to the alarm status
 * held on the server. On open it fetches that status through AlarmStatusPresenter, caches it in
 * mStatusResult and applies it with setSwitch. Depending on the device model and whether it is a
 * network lock, a toggle either goes straight to the server through AlarmSetPresenter, or goes
 * first to the lock through SIGLockApi and reaches the server only after the lock answers errCode
 * 0. A server save with errcode "0" or "209" triggers a fresh status fetch. Lock failures, other
 * server error codes and set errors restore the switches from the cached status when one exists.
 */
package braneto.com.sighome.module.gatelock;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityAlarmSetBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AlarmSetRequest;
import braneto.com.sighome.http.model.entity.request.AlarmStatusRequest;
import braneto.com.sighome.http.model.entity.result.AlarmStatusResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.gatelock.present.AlarmSetPresenter;
import braneto.com.sighome.module.gatelock.present.AlarmStatusPresenter;
import braneto.com.sighome.module.gatelock.present.impl.AlarmSetPresenterImpl;
import braneto.com.sighome.module.gatelock.present.impl.AlarmStatusPresenterImpl;
import braneto.com.sighome.module.gatelock.view.AlarmSetView;
import braneto.com.sighome.module.gatelock.view.AlarmStatusView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.AlarmSetListener;

/**
 * 告警设置页面
 */
public class AlarmSetActiviity extends BaseActivity implements AlarmStatusView, AlarmSetView {

    private ActivityAlarmSetBinding mDatabinding;
    /**
     * Device passed in under the "extra_gateban" extra; its model flags choose the branch each
     * switch listener takes, and its id goes into every request.
     */
    private DevicesListResult.DevicesBean mCrruentDevice;
    private AlarmStatusPresenter alarmStatusPresenter;
    /**
     * Cached on/off flags of the four alarms, each true only when the matching status field equals
     * "1"; they are recomputed from mStatusResult each time the switches are set.
     */
    private boolean xuguanOpen, fangqiaoOpen, longtime_noClose, InOpen;
    /**
     * Last status fetched with errcode "0". It is null until the first successful fetch, which is
     * why every revert checks it first.
     */
    private AlarmStatusResult mStatusResult;
    /**
     * Gate for the switch listeners. It is false until setSwitch has run once, and false again
     * while setSwitch moves the switches itself, so those moves send no requests.
     */
    private boolean isCanCheckChange;
    private AlarmSetPresenter mSetPresenter;
    /**
     * One request object reused for every save. A listener sets is_data_report, then
     * alarmSetRequest overwrites deviceid, type and open, so any other field set earlier keeps its
     * value.
     */
    private AlarmSetRequest mSetrequest = new AlarmSetRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_alarm_set);
        mDatabinding.setTitle("告警设置");
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must not be null: requestAlarmStatus dereferences it right away, and every listener does
        // too.
        mCrruentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        alarmStatusPresenter = new AlarmStatusPresenterImpl(this);
        mSetPresenter = new AlarmSetPresenterImpl(this);
        // Both presenters have to exist before this call, because the fetch goes through
        // alarmStatusPresenter and the later saves go through mSetPresenter.
        requestAlarmStatus();

        // Type 4 alarm. Only new-model devices are supported. A network lock saves to the server
        // alone with is_data_report "0"; any other new-model lock gets the command over SIGLockApi
        // first and is saved with is_data_report "1" only after errCode 0.
        mDatabinding.switchInOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!isCanCheckChange) return;
                //判断是否是新版锁设备
                if (mCrruentDevice.isNewBleModle() && mCrruentDevice.isNetLock()){
                    showLoadingMessage("配置中", true);
                    mSetrequest.setIs_data_report("0");
                    alarmSetRequest(4, isChecked ? 1 : 0);
                }else if (!mCrruentDevice.isNewBleModle()) {
                    showToast("该设备暂不支持此功能");
                    // Unsupported model: the flip is undone from the cached status, or left as it
                    // is if no status has been fetched yet.
                    if (mStatusResult != null) {
                        setSwitch();
                    }
                }else{
                    showLoadingMessage("配置中", true);
                    mSetrequest.setIs_data_report("1");
                    // isChecked is final so the asynchronous lock callback saves the same value
                    // the user picked. On a lock failure the dialog closes and the switches revert
                    // instead of saving.
                    SIGLockApi.getInstance().alarmSetAction(mCrruentDevice, 4, isChecked ? 1 : 0, new AlarmSetListener() {
                        @Override
                        public void result(SIGLockResp resp) {
                            if (resp.errCode == 0) {
                                alarmSetRequest(4, isChecked ? 1 : 0);
                            } else {
                                dismissLoadingDialog();
                                showToast(resp.errStr);
                                if (mStatusResult != null) {
                                    setSwitch();
                                }
                            }
                        }
                    });
                }
            }
        });
        // Type 3 alarm, with the same model rules and the same three branches as the type 4
        // switch.
        mDatabinding.switchLongTimeNoclose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!isCanCheckChange) return;
                //判断是否是新版锁设备
                if (mCrruentDevice.isNewBleModle() && mCrruentDevice.isNetLock()){
                    showLoadingMessage("配置中", true);
                    mSetrequest.setIs_data_report("0");
                    alarmSetRequest(3, isChecked ? 1 : 0);
                }else if (!mCrruentDevice.isNewBleModle()) {
                    showToast("该设备暂不支持此功能");
                    if (mStatusResult != null) {
                        setSwitch();
                    }
                }else{
                    showLoadingMessage("配置中", true);
                    mSetrequest.setIs_data_report("1");
                    SIGLockApi.getInstance().alarmSetAction(mCrruentDevice, 3, isChecked ? 1 : 0, new AlarmSetListener() {
                        @Override
                        public void result(SIGLockResp resp) {
                            if (resp.errCode == 0) {
                                alarmSetRequest(3, isChecked ? 1 : 0);
                            } else {
                                dismissLoadingDialog();
                                showToast(resp.errStr);
                                if (mStatusResult != null) {
                                    setSwitch();
                                }
                            }
                        }
                    });
                }
            }
        });
        // Type 2 alarm. Unlike types 3 and 4, it accepts devices where is2XLock() is true as well
        // as new-model ones.
        mDatabinding.switchFangqiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!isCanCheckChange) return;
                //判断是否是新版锁设备
                if ((mCrruentDevice.is2XLock() || mCrruentDevice.isNewBleModle()) && mCrruentDevice.isNetLock()){
                    showLoadingMessage("配置中", true);
                    mSetrequest.setIs_data_report("0");
                    alarmSetRequest(2, isChecked ? 1 : 0);
                }else if (!mCrruentDevice.is2XLock() && !mCrruentDevice.isNewBleModle()) {
                    showToast("该设备暂不支持此功能");
                    if (mStatusResult != null) {
                        setSwitch();
                    }
                }else{
                    showLoadingMessage("配置中", true);
                    mSetrequest.setIs_data_report("1");
                    SIGLockApi.getInstance().alarmSetAction(mCrruentDevice, 2, isChecked ? 1 : 0, new AlarmSetListener() {
                        @Override
                        public void result(SIGLockResp resp) {
                            if (resp.errCode == 0) {
                                alarmSetRequest(2, isChecked ? 1 : 0);
                            } else {
                                dismissLoadingDialog();
                                showToast(resp.errStr);
                                if (mStatusResult != null) {
                                    setSwitch();
                                }
                            }
                        }
                    });
                }
            }
        });
        // Type 1 alarm, with the same model rules as the type 2 switch.
        mDatabinding.switchXuguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!isCanCheckChange) return;
                //判断是否是新版锁设备
                if ((mCrruentDevice.is2XLock() || mCrruentDevice.isNewBleModle()) && mCrruentDevice.isNetLock()){
                    showLoadingMessage("配置中", true);
                    mSetrequest.setIs_data_report("0");
                    alarmSetRequest(1, isChecked ? 1 : 0);
                }else if (!mCrruentDevice.is2XLock() && !mCrruentDevice.isNewBleModle()) {
                    showToast("该设备暂不支持此功能");
                    if (mStatusResult != null) {
                        setSwitch();
                    }
                }else{
                    showLoadingMessage("配置中", true);
                    mSetrequest.setIs_data_report("1");
                    SIGLockApi.getInstance().alarmSetAction(mCrruentDevice, 1, isChecked ? 1 : 0, new AlarmSetListener() {
                        @Override
                        public void result(SIGLockResp resp) {
                            if (resp.errCode == 0) {
                                alarmSetRequest(1, isChecked ? 1 : 0);
                            } else {
                                dismissLoadingDialog();
                                showToast(resp.errStr);
                                if (mStatusResult != null) {
                                    setSwitch();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 请求设备告警状态
     */
    private void requestAlarmStatus() {
        // The loading dialog opened here is closed in notifyAlarmStatus or in showErrorMsg.
        showLoadingMessage("", true);
        AlarmStatusRequest request = new AlarmStatusRequest(mCrruentDevice.getDeviceid());
        alarmStatusPresenter.alarmStatusAction(request);
    }

    /**
     * 设置锁的告警状态
     *
     * @param type 1：虚关门；2：暴力开锁；3：忘记关门通知；4：门内予留通知；
     * @param open 0：关闭；1：开启；
     */
    private void alarmSetRequest(int type, int open) {
        // type and open go out as decimal strings, so type 2 with open 1 gives "2" and "1".
        // is_data_report keeps whatever value the caller set just before.
        mSetrequest.setDeviceid(mCrruentDevice.getDeviceid());
        mSetrequest.setType("" + type);
        mSetrequest.setOpen("" + open);
        mSetPresenter.alarmSetAction(mSetrequest);
    }

    @Override
    public void showErrorMsg(String Msg) {
        dismissLoadingDialog();
        showToast(Msg);
    }

    @Override
    public void notifyAlarmStatus(AlarmStatusResult result) {
        dismissLoadingDialog();
        // Any errcode other than "0" goes to HttpErrorHandler with the server message, or a
        // fallback string when that is null. In that case the cache and the switches are left
        // untouched.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getResources().getString(R.string.str_info_failed),
                    true, this);
            return;
        }
        mStatusResult = result;
        setSwitch();
    }

    /**
     * 根据请求结果设置开关状态
     */
    private void setSwitch() {
        // Requires mStatusResult to be non-null. A field counts as on only when it is exactly "1";
        // any other value, such as "0", turns its switch off.
        xuguanOpen = mStatusResult.getOpen_virtual().equals("1");
        fangqiaoOpen = mStatusResult.getOpen_violence().equals("1");
        longtime_noClose = mStatusResult.getOpen_opened().equals("1");
        InOpen = mStatusResult.getOpen_inner().equals("1");
        // Listeners are muted while the four switches are set, so matching the server state does
        // not echo back as new save requests.
        isCanCheckChange = false;
        mDatabinding.switchFangqiao.setChecked(fangqiaoOpen);
        mDatabinding.switchXuguan.setChecked(xuguanOpen);
        mDatabinding.switchLongTimeNoclose.setChecked(longtime_noClose);
        mDatabinding.switchInOpen.setChecked(InOpen);
        isCanCheckChange = true;
    }

    @Override
    public void notifyAlarmSet(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            //资源重复配置,收到重复命令则直接报配置成功
            if (result.getErrcode().equals("209")) {
                showToast(getString(R.string.msg_sended));
                requestAlarmStatus();
                return;
            } else {
                HttpErrorHandler.handlerError(result.getErrcode(),
                        result.getErrmsg() != null ? result.getErrmsg() : getResources().getString(R.string.str_info_failed),
                        true, this);
            }
            // On any other non-zero code, the switches go back to the last fetched status.
            if (mStatusResult != null) {
                setSwitch();
            }
            return;
        }
        //用户服务器配置成功,则请求锁的配置
        requestAlarmStatus();
    }

    @Override
    public void showAlarmSetErrorMsg(String Msg) {
        // The cached flags are refreshed and the switches go back to the last fetched status.
        if (mStatusResult != null) {
            xuguanOpen = mStatusResult.getOpen_virtual().equals("1");
            fangqiaoOpen = mStatusResult.getOpen_violence().equals("1");
            longtime_noClose = mStatusResult.getOpen_opened().equals("1");
            InOpen = mStatusResult.getOpen_inner().equals("1");
            setSwitch();
        }
        // Closes the dialog opened by the switch listener, both here and after a revert.
        dismissLoadingDialog();
        showToast(Msg);
    }

}
