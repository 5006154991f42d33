/*
 * Shows one air conditioner's live state and sends its controls through the device kit held by the
 * application. onCreate adds the device to the kit and keeps the returned handle. While the screen
 * is visible, registered kit events arrive in callback, and one event value there calls
 * refreshInfo, which reads the device info and its timer list into the bound views. Buttons, the
 * temperature picker and the power switch send commands for that handle, while a one-second
 * Handler loop counts down what is left of the timer with id 1. Unbinding and cloud password
 * changes go through presenters whose results come back through the UnBindView and
 * ModifyLicenseView methods.
 */
package braneto.com.sighome.module.aircondition;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibPeriodTimer;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;
import com.ixnezo.wukit.kitapis.KitTimerApi;
import com.ixnezo.wukit.kits.WukitEventHandler;
import com.ixnezo.wukit.support_devs.wukong.AirplugKit;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityConditionDetailsBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ModifyLicenseRequest;
import braneto.com.sighome.http.model.entity.request.UnBindRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.http.model.entity.result.UnBindResult;
import braneto.com.sighome.module.aircondition.view.ModifyLicensePresenter;
import braneto.com.sighome.module.aircondition.view.ModifyLicensePresenterImpl;
import braneto.com.sighome.module.aircondition.view.ModifyLicenseView;
import braneto.com.sighome.module.gateban.present.UnBindPresenter;
import braneto.com.sighome.module.gateban.present.impl.UnBindPresenterImpl;
import braneto.com.sighome.module.gateban.view.UnBindView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.CustomToast;
import braneto.com.sighome.widget.PickerView;

/**
 * 空调详情
 */
public class AirDetailsActivity extends BaseActivity implements View.OnClickListener, WukitEventHandler, UnBindView, ModifyLicenseView {
    private static final String TAG = "AirDetailsActivity";

    private ActivityConditionDetailsBinding mDatabinding;
    /**
     * The kit from BaseApplication cast to its air-plug type; all device reads and commands on
     * this screen go through it with the current handle.
     */
    private AirplugKit mAcKit;
    /**
     * Set only when the kit also implements KitTimerApi; airPower, refreshInfo and addTimeClose
     * call it without a null check.
     */
    private KitTimerApi timerApi;
    /**
     * Temperature labels "16" through "30", 15 entries, so a picker index equals the temperature
     * minus 16.
     */
    private List<String> mTempList = new ArrayList<String>();
    /**
     * True while refreshInfo writes device values into the switch and picker, so their listeners
     * skip sending those same values back as commands.
     */
    private boolean mIsUpdate = false;
    /**
     * Static, so these three values are shared by every instance of the screen; onDestroy resets
     * them to null, null and 0.
     */
    public static DevicesListResult.DevicesBean mAir;
    public static ClibAirPlugInfo mInfo;
    /**
     * Handle returned by the kit's addDev and used for every device call; it can be replaced in
     * refreshInfo and in the password prompt.
     */
    public static int handle = 0;
    /**
     * Pads each countdown part to two digits, so 5 is shown as "05".
     */
    private Format mFormat = new DecimalFormat("00");
    /**
     * Remaining time of the timed-off countdown; all three at zero means no countdown is running,
     * which startTimePlus checks before starting the loop.
     */
    private int mHour, mMin, mSencond;
    private UnBindRequest unBindRequest = new UnBindRequest();

    private UnBindPresenter unBindPresenter;

    private ModifyLicensePresenter mPresenter;
    /**
     * Filled with the new and old licence in the password prompt; requestModifyCloudPass adds the
     * device id before sending.
     */
    private ModifyLicenseRequest request = new ModifyLicenseRequest();//修改密码
    private boolean isUpdatePickerView = true;

    /**
     * 定时关闭空调状态改变数据
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message takes one second off, borrowing from minutes and then hours, so 1:00:00
            // becomes 0:59:59.
            mSencond--;
            if (mSencond < 0) {
                mSencond = 59;
                mMin--;
                if (mMin < 0) {
                    mMin = 59;
                    mHour--;
                    if (mHour < 0) {
                        // Past 0:00:00 the countdown ends: the label is hidden, the values are
                        // zeroed, and returning without reposting stops the loop.
                        mDatabinding.tvAirStatus.setVisibility(View.INVISIBLE);
                        mSencond = 0;
                        mMin = 0;
                        mHour = 0;
                        return;
                    }
                }
            }
            // The label is visible only while the device reports power on; the loop keeps counting
            // even while the label is hidden.
            if (mInfo != null && mInfo.air_work_stat != null && mInfo.air_work_stat.onoff == true) {
                mDatabinding.tvAirStatus.setVisibility(View.VISIBLE);
            } else {
                mDatabinding.tvAirStatus.setVisibility(View.INVISIBLE);
            }
            mDatabinding.tvAirStatus.setText(getString(R.string.str_time_down, mFormat.format(mHour), mFormat.format(mMin), mFormat.format(mSencond)));
            // Reposts itself each second; airPower and onDestroy remove message 0 to stop the loop.
            timeHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Picker index of the device's current temperature, found in refreshInfo.
     */
    private int mSeleted;
    private AlertDialog mRebootDialog;
    private AlertDialog mDeleteDialog;
    /**
     * newPass is the text typed into the password prompt and cloudPass the device's licence at
     * that moment; both go into request.
     */
    private String newPass;
    private String cloudPass;
    private AlertDialog typePassDialog;
    private AlertDialog offlineDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_condition_details);
        // The device record comes from the launching intent; later code uses it without null
        // checks.
        mAir = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPresenter = new ModifyLicensePresenterImpl(this);
        unBindPresenter = new UnBindPresenterImpl(this);
        mAcKit = (AirplugKit) BaseApplication.getKit();
        if (BaseApplication.getKit() instanceof KitTimerApi) {
            timerApi = (KitTimerApi) BaseApplication.getKit();
        }
        // The list is filled before it is handed to the picker, so the picker starts with the full
        // 16 to 30 range; refreshInfo later refills the same list.
        initData();
        mDatabinding.minutePv.setData(mTempList);
        mDatabinding.minutePv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The text is one of the mTempList labels, so it parses as a whole number from 16
                // to 30 and is sent as a byte.
                if (mIsUpdate == false) {
                    mAcKit.acSetTemp(handle, Integer.valueOf(text).byteValue());
                }
            }
        });
        mDatabinding.tvTimingClose.setOnClickListener(this);
        mDatabinding.tvSwept.setOnClickListener(this);
        mDatabinding.tvMode.setOnClickListener(this);
        mDatabinding.tvSpeed.setOnClickListener(this);
        mDatabinding.tvSmartMode.setOnClickListener(this);
        mDatabinding.cbAir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes made by refreshInfo's setChecked arrive here with mIsUpdate true and are
                // ignored; only user toggles show the loading dialog and call airPower.
                if (mIsUpdate == false) {
                    showLoadingMessage("", true);
                    airPower();
                }
            }
        });
        // The handle from addDev is used by all later calls; the loading dialog stays until the
        // next registered kit event reaches callback, which dismisses it.
        handle = BaseApplication.getKit().addDev(mAir.getDeviceid(), mAir.getLicence());
        showLoadingMessage("", true);
    }


    /**
     * 开关机操作
     */
    public void airPower() {
        // 空调一键关机，会自动取消定时关机
        ClibTimerInfo clTimerInfo = timerApi.timerGetInfo(handle);
        // Before power is toggled, the timer with id 1 is deleted and the countdown is stopped,
        // zeroed and hidden, so the next timed off starts a new one.
        if (clTimerInfo != null) {
            if (clTimerInfo.timers != null && clTimerInfo.timers.size() > 0) {
                for (int i = 0; i < clTimerInfo.timers.size(); i++) {
                    if (clTimerInfo.timers.get(i).id == 1) {
                        timerApi.timerDelete(handle, clTimerInfo.timers.get(i).id);
                        break;
                    }
                }
            }
        }
        // Zeroing the countdown and removing pending message 0 stops the loop, and the zero state
        // lets startTimePlus start a fresh one later.
        mHour = 0;
        mMin = 0;
        mSencond = 0;
        timeHandler.removeMessages(0);
        mDatabinding.tvAirStatus.setVisibility(View.INVISIBLE);
        // The new power state is the reverse of the device's reported onoff, not of the checkbox;
        // nothing is sent while info is null.
        ClibAirPlugInfo clibAirPlugInfo = mAcKit.acGetInfo(handle);
        if (clibAirPlugInfo != null) {
            mAcKit.acSetPower(handle, !clibAirPlugInfo.air_work_stat.onoff);
        }
    }

    /**
     * 更新状态
     */
    private void updateButtonStatus(boolean isOpen) {
        // 定时关闭按钮
        Drawable drawable = getResources().getDrawable(isOpen ? R.mipmap.image_timing_open : R.mipmap.image_timing_close);
        // setCompoundDrawables draws with the bounds already set on the drawable, so setBounds is
        // needed or the icon has no size; each of the four buttons takes its open or closed icon
        // from isOpen.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDatabinding.tvTimingClose.setCompoundDrawables(null, drawable, null, null);

        // 扫风按钮
        drawable = getResources().getDrawable(isOpen ? R.mipmap.image_swept_open : R.mipmap.image_swept_close);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDatabinding.tvSwept.setCompoundDrawables(null, drawable, null, null);

        // 模式按钮
        drawable = getResources().getDrawable(isOpen ? R.mipmap.image_mode_open : R.mipmap.image_mode_close);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDatabinding.tvMode.setCompoundDrawables(null, drawable, null, null);

        // 风速
        drawable = getResources().getDrawable(isOpen ? R.mipmap.image_speed_open : R.mipmap.image_speed_close);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDatabinding.tvSpeed.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Stays true except when the code-matching screen takes over the device, so onDestroy removes
     * the device from the kit only when no following screen uses it.
     */
    private boolean isneeddelv = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 0 here stops the countdown loop from touching the views after the
        // screen is gone.
        if (isneeddelv) BaseApplication.getKit().delDev(mAir.getDeviceid());
        mAir = null;
        mInfo = null;
        handle = 0;
        // Ends the timed-off countdown with the screen.
        timeHandler.removeMessages(0);
    }


    /**
     * 数据更新
     */
    private void refreshInfo() {
        // mIsUpdate covers the switch and picker writes below and is reset before the timer
        // section.
        mIsUpdate = true;
        mInfo = mAcKit.acGetInfo(handle);
        BaseApplication.getKit().getLastErr(handle);
        // With no info yet the device is added again and the handle replaced; a later refresh
        // event retries the read.
        if (mInfo == null) {
            handle = BaseApplication.getKit().addDev(mAir.getDeviceid(), mAir.getLicence());
            return;
        }

        // 摆风
        mDatabinding.ivSwept.setImageResource(mInfo.air_work_stat.wind_direct == 0 ?
                R.mipmap.image_swept_small_pressed : R.mipmap.image_swept_small_normal);
        // 风速
        mDatabinding.ivSpeed.setText(windPowerDesc(mInfo.air_work_stat.wind));
        // 房间温度
        mDatabinding.tvRoomTemp.setText(getString(R.string.str_room_temp, mInfo.room_temp));
        // 当前温度
        String temp = mInfo.air_work_stat.temp + "";
        mDatabinding.tvTempNum.setText(temp);
        // setChecked fires onCheckedChanged when the state changes; mIsUpdate keeps that call from
        // toggling the power again.
        mDatabinding.cbAir.setChecked(mInfo.air_work_stat.onoff);
        // 冷热模式
        mDatabinding.tvColdHot.setText(modeDesc(mInfo.air_work_stat.mode));
        // 更新按钮状态
        updateButtonStatus(mDatabinding.cbAir.isChecked());
        // 设置空调温度
        mTempList.clear();
        // Rebuilds the 16 to 30 labels and finds the current index: a temperature of 24 gives
        // mSeleted 8; a value outside the range leaves the previous index.
        for (int i = 16; i < 31; i++) {
            mTempList.add("" + i);
            if (i == Integer.valueOf(mInfo.air_work_stat.temp).intValue()) {
                mSeleted = i - 16;
            }
        }
        mDatabinding.minutePv.setSelected(mSeleted);
        mIsUpdate = false;

        // 空调定时设置获取状态
        ClibTimerInfo clTimerInfo = timerApi.timerGetInfo(handle);
        if (clTimerInfo == null) {
            return;
        }

        ClibPeriodTimer clPeriodTimer = null;
        if (clTimerInfo.timers != null && clTimerInfo.timers.size() > 0) {
            for (int i = 0; i < clTimerInfo.timers.size(); i++) {
                if (clTimerInfo.timers.get(i).id == 1) {
                    clPeriodTimer = (ClibPeriodTimer) clTimerInfo.timers.get(i);
                    break;
                }
            }
            if (clPeriodTimer != null && clPeriodTimer.enable) {
                // 首先获取定时开关的总时间
                short sumTime = (short) clPeriodTimer.duration;
                // 获取当前时间
                short currentTime;
                short hour = DateUtils.getCurrentHour();
                short min = DateUtils.getCurrentMin();
                // Minutes since midnight, for example 14:05 gives 845.
                currentTime = (short) (hour * 60 + min);
                // 定时开启时间
                short startTime = (short) (clPeriodTimer.hour * 60 + clPeriodTimer.minute);
                short time = (short) (currentTime - startTime);
                // A start before midnight was on the day before.
                if (time < 0) {
                    time += 24 * 60;
                }
                // 剩余时间（总时间-定时器已经开启时间）
                short leftTime = (short) (sumTime - time);
                // Example: timer started at 23:50, now 00:20, so 20 minus 1430 gives -1410, plus
                // 1440 gives 30 elapsed; a duration of 60 leaves 30 minutes. A negative result
                // means the timer has outlasted its duration and nothing is started.
                if (leftTime < 0) {
                    return;
                }
                // Called on every refresh; startTimePlus only starts the loop when the counter is
                // at zero, otherwise it just updates hours and minutes.
                startTimePlus(leftTime);
            }
        }
    }


    /**
     * 初始化使用数据
     */
    private void initData() {
        // Clearing first keeps repeated calls from adding duplicate labels.
        mTempList.clear();
        for (int i = 16; i < 31; i++) {
            mTempList.add(i + "");
        }
    }

    @Override
    public void onClick(View v) {
        // Every button needs device info from a refresh; before the first refresh they only show a
        // toast.
        if (mInfo == null) {
            showToast(getString(R.string.str_air_noinfo));
            return;
        }
        switch (v.getId()) {
            case R.id.tv_timing_close:
                // 定时关机
                addTimeClose();
                break;
            case R.id.tv_swept:
                // 硬件风向控制
                changeWindDirect();
                break;
            case R.id.tv_mode:
                // 切换模式
                changeMode();
                break;
            case R.id.tv_speed:
                // 风速
                changeWindPower();
                break;
            case R.id.tv_smart_mode:
                // 智能控制
                startActivity(new Intent(this, SmartModeActivity.class));
                break;
        }
    }


    private void addTimeClose() {
        // Each tap lengthens the timer with id 1 by 30 minutes; a missing or disabled one is
        // replaced by a new timer with id 0 that starts now.
        ClibTimerInfo clTimerInfo = timerApi.timerGetInfo(handle);
        if (clTimerInfo == null) {
            return;
        }
        ClibPeriodTimer clPeriodTimer = null;
        if (clTimerInfo.timers != null && clTimerInfo.timers.size() > 0) {
            for (int i = 0; i < clTimerInfo.timers.size(); i++) {
                if (clTimerInfo.timers.get(i).id == 1) {
                    clPeriodTimer = (ClibPeriodTimer) clTimerInfo.timers.get(i);
                    break;
                }
            }
            // A disabled timer is deleted and replaced, so its old start time and duration are not
            // reused.
            if (clPeriodTimer == null || !clPeriodTimer.enable) {
                if (clPeriodTimer != null) {
                    timerApi.timerDelete(handle, clPeriodTimer.id);
                }
                clPeriodTimer = new ClibPeriodTimer();
                clPeriodTimer.id = 0;
            }
        } else {
            clPeriodTimer = new ClibPeriodTimer();
            clPeriodTimer.id = 0;
        }

        // Nothing is sent and no countdown starts when the device reports no support for period
        // timers.
        if (clTimerInfo.is_support_period_timer == true) {
            // Only a new timer takes the current time as its start; an enabled one keeps its
            // start, so the remaining time is measured from when it was first set.
            if (clPeriodTimer.id == 0) {
                clPeriodTimer.hour = DateUtils.getCurrentHour();
                clPeriodTimer.minute = DateUtils.getCurrentMin();
            }
            clPeriodTimer.week = 0;
            clPeriodTimer.enable = true;
            clPeriodTimer.onoff = true;
            // Example: a duration of 60 becomes 90. Once the sum reaches 480 the timer is deleted
            // instead, so a tap at 450 turns timed off off.
            clPeriodTimer.duration += 30;
            if (clPeriodTimer.duration >= 480) {
                timerApi.timerDelete(handle, clPeriodTimer.id);
                // Zeroing makes the next tick of a running loop pass 0:00:00, which hides the
                // label and ends the loop.
                mHour = 0;
                mMin = 0;
                mSencond = 0;
                mDatabinding.tvAirStatus.setVisibility(View.INVISIBLE);
            } else {
                timerApi.timerSet(handle, clPeriodTimer);
                //首先获取定时开关的总时间
                short sumTime = (short) clPeriodTimer.duration;
                //获取当前时间
                short currentTime;
                short hour = DateUtils.getCurrentHour();
                short min = DateUtils.getCurrentMin();
                currentTime = (short) (hour * 60 + min);
                //定时开启时间
                short startTime = (short) (clPeriodTimer.hour * 60 + clPeriodTimer.minute);
                short time = (short) (currentTime - startTime);
                // Same midnight wrap as in refreshInfo: a start later in the clock than now is
                // taken as the previous day.
                if (time < 0) {
                    time += 24 * 60;
                }
                //剩余时间（总时间-定时器已经开启时间）
                short leftTime = (short) (sumTime - time);
                startTimePlus(leftTime);
            }
        }
    }

    private void startTimePlus(short leftTime) {
        // All zero means the loop is not running, so the values are set and the first message
        // posted at once; otherwise the loop already runs and only the values change. Example:
        // leftTime 90 gives 1 hour 30 minutes; seconds are kept.
        if (mHour == 0 && mMin == 0 && mSencond == 0) {
            if (leftTime >= 60) {
                mHour = leftTime / 60;
            }
            mMin = leftTime % 60;
            timeHandler.sendEmptyMessage(0);
        } else {
            if (leftTime >= 60) {
                mHour = leftTime / 60;
            }
            mMin = leftTime % 60;
        }
    }

    /**
     * 硬件风向控制
     */
    public void changeWindDirect() {
        ClibAirPlugInfo ai = mAcKit.acGetInfo(handle);
        if (ai != null) {
            // Cycles the device's reported direction 0, 1, 2, 3 and back to 0.
            byte direct = (byte) (ai.air_work_stat.wind_direct + 1);
            if (direct > 3) {
                direct = (byte) 0;
            }
            mAcKit.acSetWindDirection(handle, direct);
        }
    }

    /**
     * 风速修改
     */
    public void changeWindPower() {
        ClibAirPlugInfo ai = mAcKit.acGetInfo(handle);
        if (ai != null) {
            // Cycles the wind gear 0 to 3 and back to 0, the range windPowerDesc labels.
            byte wind = (byte) (ai.air_work_stat.wind + 1);
            if (wind > 3) {
                wind = (byte) 0;
            }
            mAcKit.acSetWindGear(handle, wind);
        }
    }

    /**
     * 模式修改
     */
    public void changeMode() {
        ClibAirPlugInfo ai = mAcKit.acGetInfo(handle);
        if (ai != null) {
            // Cycles the mode 0 to 4 and back to 0, the five values modeDesc labels.
            byte mode = (byte) (ai.air_work_stat.mode + 1);
            if (mode > 4) {
                mode = (byte) 0;
            }
            mAcKit.acSetMode(handle, mode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_air, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Every item except delete needs device info; with none, a toast is shown and the method
        // still returns the super call's result.
        switch (item.getItemId()) {
            case R.id.action_curve:
                if (mInfo == null) {
                    showToast(getString(R.string.str_air_noinfo));
                    break;
                }
                intent = new Intent(this, Hours24Activity.class);
                // The room temperature series from the last refresh is passed as an extra.
                intent.putExtra("airinfo", mInfo.room_temp_line.data);
                startActivity(intent);
                break;
            case R.id.action_code_matching:
                if (mInfo == null) {
                    showToast(getString(R.string.str_air_noinfo));
                    break;
                }
                intent = new Intent(this, MatchCodesActivity.class);
                startActivity(intent);
                break;
            case R.id.action_device_info:
                if (mInfo == null) {
                    showToast(getString(R.string.str_air_noinfo));
                    break;
                }
                intent = new Intent(this, DeviceInfoActivity.class);
                // Device info and password screens receive the handle rather than the device
                // record.
                intent.putExtra("handle", handle);
                startActivity(intent);
                break;
            case R.id.action_modify_pass:
                if (mInfo == null) {
                    showToast(getString(R.string.str_air_noinfo));
                    break;
                }
                intent = new Intent(this, ModifyDevicePassActivity.class);
                intent.putExtra("handle", handle);
                startActivity(intent);
                break;
            case R.id.action_delete_device:
                showDeleteDialog();
                break;
            case R.id.action_remote_reboot:
                if (mInfo == null) {
                    showToast(getString(R.string.str_air_noinfo));
                    break;
                }
                showRebootDialog();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    public void deviceReboot() {
        BaseApplication.getKit().reboot(handle);
    }

    private void showRebootDialog() {
        // The dialog is built once on first use and reused by later calls.
        if (mRebootDialog == null) {
            if (mRebootDialog == null) {
                mRebootDialog = new AlertDialog(this).builder().setMsg(getResources().getString(R.string.str_device_reboot_hint))
                        .setNegativeButton(getResources().getString(R.string.str_cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mRebootDialog.dismiss();
                                    }
                                })
                        .setPositiveButton(getResources().getString(R.string.str_ensure),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The reboot command goes to the current handle, and the
                                        // toast is shown right after it is sent.
                                        mRebootDialog.dismiss();
                                        deviceReboot();
                                        showRebootToast();
                                    }
                                });
            }
        }
        mRebootDialog.show();
    }

    private void showRebootToast() {
        CustomToast customToast = new CustomToast(this);
        customToast.setShowContent(getString(R.string.str_rebooting_device));
        customToast.showInBottom();
    }

    private void showDeleteDialog() {
        // Built once like the reboot dialog; confirming sends the unbind request, whose result
        // comes back in UnBindSuccess or UnBindFailed.
        if (mDeleteDialog == null) {
            if (mDeleteDialog == null) {
                mDeleteDialog = new AlertDialog(this).builder().setMsg(getResources().getString(R.string.str_device_delete_hint))
                        .setNegativeButton(getResources().getString(R.string.str_cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mDeleteDialog.dismiss();
                                    }
                                })
                        .setPositiveButton(getResources().getString(R.string.str_ensure),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestUnBind();
                                        mDeleteDialog.dismiss();
                                    }
                                });
            }
        }
        mDeleteDialog.show();
    }

    @Override
    public void callback(int event, int objHandle, int msgId) {
        LogHelp.logDebug("xxxddd control event " + event);
        // Any registered event dismisses the loading dialog started in onCreate or by the power
        // switch.
        dismissLoadingDialog();
        switch (event) {
            case 6:
            case 9:
                // For events 6 and 9 the kit's last error on handle picks the reaction: -14 shows
                // the offline toast and dialog, -18 the password prompt, any other value nothing.
                int err = BaseApplication.getKit().getLastErr(handle);
                if (err == -14) {
                    showToast(getString(R.string.str_air_offline));
                    // The offline dialog is created once and shown again on each later -14 error.
                    if (offlineDialog == null){
                        offlineDialog = new AlertDialog(this).builder();
                        offlineDialog.setMsg(getString(R.string.str_air_offline));
                        offlineDialog.setPositiveButton(getString(R.string.pickerview_submit), new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    offlineDialog.show();
                    return;
                } else if (err == -18) {
                    if (typePassDialog == null) {
                        typePassDialog = new AlertDialog(this).builder();
                        typePassDialog.setEdit_hint(getString(R.string.str_air_pass));
                        typePassDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The typed password is checked with isSamePasswd for objHandle;
                                // on a match the kit logs in again with it, handle becomes
                                // objHandle and the cloud licence is changed from the old value to
                                // the new one; otherwise the prompt is cleared and shown again.
                                newPass = typePassDialog.getEdit_name();
                                cloudPass = mAir.getLicence();
                                typePassDialog.dismiss();
                                if (BaseApplication.getKit().isSamePasswd(objHandle, newPass)) {
                                    handle = objHandle;
                                    BaseApplication.getKit().modPasswdLogin(objHandle, newPass);
                                    request.setNew_licence(newPass);
                                    request.setOld_licence(cloudPass);
                                    requestModifyCloudPass();
                                } else {
                                    typePassDialog.setEdit_name("");
                                    typePassDialog.show();
                                }
                            }
                        }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typePassDialog.dismiss();

                            }
                        });
                    }
                    typePassDialog.show();
                }
                break;
            case 4:
                BaseApplication.getKit().getAllDevHandles();
                // This event is the only one that refreshes the views from the device.
                refreshInfo();
                break;
            case 307:
                //未匹配
            case 313:
                // Events 307 and 313 share this prompt, and each such event builds a new dialog.
                final AlertDialog notmatch = new AlertDialog(this).builder().setMsg(getResources().getString(R.string.str_no_matching))
                        .setNegativeButton(getResources().getString(R.string.str_cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                        .setPositiveButton(getResources().getString(R.string.str_ensure),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(AirDetailsActivity.this, MatchConditionDoingActivity.class);
                                        intent.putExtra("handler", handle);
                                        intent.putExtra("extra_gateban", mAir);
                                        startActivity(intent);
                                        // Clearing isneeddelv keeps onDestroy from removing the
                                        // device from the kit, so the matching screen can keep
                                        // using the same handle.
                                        isneeddelv = false;
                                        finish();
                                    }
                                });
                notmatch.show();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set from the device name on every resume.
        mDatabinding.setTitle(mAir.getName());
        // 注册设备事件范围
        BaseApplication.getKit().registerEvent(0, 99, 0, this);
        BaseApplication.getKit().registerEvent(400, 499, 0, this);
        BaseApplication.getKit().registerEvent(300, 399, 0, this);
        BaseApplication.getKit().registerEvent(100, 199, 0, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseApplication.getKit().unRegisterEvent(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void requestUnBind() {
        showLoadingMessage("正在删除...", false);
        // Unbinding uses only the device id; the result arrives in UnBindSuccess or UnBindFailed.
        unBindRequest.setDeviceid(mAir.getDeviceid());
        unBindPresenter.unBindAction(unBindRequest);
    }

    @Override
    public void UnBindFailed(String failedMessage) {
        dismissLoadingDialog();
        showToast("删除失败！");
    }

    @Override
    public void UnBindSuccess(UnBindResult model) {
        dismissLoadingDialog();
        // An errcode of "0" means success; any other code, with an empty message if none came
        // back, goes to HttpErrorHandler.
        if (!model.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(model.getErrcode(), model.getErrmsg() != null ? model.getErrmsg() : "", true, this);
        } else {
            SimplePrompt.getIntance().showSuccessMessage(this, getResources().getString(R.string.str_unbind_success));
            // The device is removed from the kit both by id and by handle before the screen goes
            // back.
            BaseApplication.getKit().delDev(mAir.getDeviceid());
            BaseApplication.getKit().delDev(handle);
            back();
        }
    }

    public void requestModifyCloudPass() {
        // The licences were already set in the password prompt; only the device id is added here.
        request.setDeviceid(mAir.getDeviceid());
        mPresenter.modifyLicenseAction(request);
    }

    @Override
    public void modifyLicenseSuccess(SimpleResult model) {
        // Only a non-zero errcode leads to any action; success shows nothing.
        if (!model.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(model.getErrcode(), model.getErrmsg() != null ? model.getErrmsg() : "", true, this);
        }
    }

    @Override
    public void modifyLicenseFailed(String failedMessage) {
        showToast(failedMessage);
        showToast("密码错误");

    }

    /**
     * 模式描述
     */
    private String modeDesc(byte mode) {
        // Modes 0 to 4 map to the five labels; any other value gives an empty string.
        String desc = "";
        switch (mode) {
            case 0:
                desc = "自动";
                break;
            case 1:
                desc = "制冷";
                break;
            case 2:
                desc = "除湿";
                break;
            case 3:
                desc = "送风";
                break;
            case 4:
                desc = "制热";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * 风速描述
     */
    private String windPowerDesc(byte wind) {
        // Gear 0 shows "A" and gears 1, 2 and 3 show "3", "2" and "1", so the shown number runs
        // opposite to the gear; any other value returns null.
        String desc = null;
        switch (wind) {
            case 0:
                desc = "A";
                break;
            case 1:
                desc = "3";
                break;
            case 2:
                desc = "2";
                break;
            case 3:
                desc = "1";
                break;
            default:
                desc = null;
        }
        return desc;
    }
}
