/*
 * Shows and edits the push-door mode of one device: whether it is on, and the moment it turns off.
 * onCreate reads the device from the intent and asks the get presenter for its status.
 * notifyGetOpenTimeStatus then shows either the end-time panel with a live countdown or the
 * no-time panel. Picking a time sends a SetOpenTimeRequest with status "1", and the close button
 * sends status "0". Both go through the shared request field, which notifySetOpenTimeStatus reads
 * afterwards to decide whether to show the closed state or fetch the status again.
 */
package braneto.com.sighome.module.opentime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivitySetOpentimeBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.GetOpenTimeRequest;
import braneto.com.sighome.http.model.entity.request.SetOpenTimeRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.OpenTimeStatusResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.opentime.present.GetOpenTimeStatusPresnet;
import braneto.com.sighome.module.opentime.present.SetOpenTimeStatusPresnet;
import braneto.com.sighome.module.opentime.present.impl.GetOpenTimeStatusPresentImpl;
import braneto.com.sighome.module.opentime.present.impl.SetOpenTimeStatusPresentImpl;
import braneto.com.sighome.module.opentime.view.GetOpenTimeStatusView;
import braneto.com.sighome.module.opentime.view.SetOpenTimeStatusView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

/**
 * 推门模式设置
 */
public class SetOpenTBActivity extends BaseActivity implements GetOpenTimeStatusView, SetOpenTimeStatusView {

    private ActivitySetOpentimeBinding mBinding;
    /**
     * Chosen end time in epoch milliseconds, set by the picker callback and checked against the
     * current clock and the key's validity limit.
     */
    private long mEndtime;
    private Date mChoosedate;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private TimePickerView mPvTime;
    /**
     * Held as a field, but no shown method reads or writes it.
     */
    private int cmd = 1;
    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
    private String todaydate = mDayFormat.format(new Date());
    /**
     * Adds 24 * 3600 * 1000 = 86,400,000 ms to now; the value fits in an int, so the arithmetic
     * does not overflow.
     */
    private String tomorrowdate = mDayFormat.format(new Date(new Date().getTime() + 24 * 3600 * 1000));
    private GetOpenTimeStatusPresnet mGetPresent;
    private SetOpenTimeStatusPresnet mSetPresent;
    /**
     * Shared across calls, so fields set by one update, such as end_time, stay in place for the
     * next one unless they are overwritten.
     */
    private SetOpenTimeRequest request = new SetOpenTimeRequest();
    /**
     * Stays false throughout the shown code, so the broadcast success path calls
     * updateOpenTime(true).
     */
    private boolean isClose = false;//是否是关闭推门模式

    private OpenTimeStatusResult mResult;
    private String mResultTime;

    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Timeout path: when message 0 fires, it drops the loading dialog and shows the timeout toast.
     * The receiver and onDestroy remove the pending message.
     */
    private Handler mDelayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_opentime_out_time));
            cancelAction();
        }
    };

    /**
     * Handles the status broadcast registered in onCreate. Code 0 sends the update again, and any
     * other code is shown as the message StringUtils maps it to.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int what = intent.getIntExtra("extra_set_opentime_status", -1);
            dismissLoadingDialog();
            // Cancels the pending timeout so its toast cannot follow a reply that has already
            // arrived.
            mDelayHandler.removeMessages(0);
            if (what == 0) {
                updateOpenTime(!isClose);
            } else {
                showToast(StringUtils.getErrmsg(what));
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_set_opentime);
        // The device must be present; requestData and updateOpenTime read its id without a null
        // check.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mBinding.setTitle("推门模式");
        setSupportActionBar(mBinding.layToolbar.toolbar);
        StatusBarCompat.compat(SetOpenTBActivity.this);
        mBinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.btnSet.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                showDatePicker(false);
                // Clears the button's isLoading flag straight after opening the picker, since the
                // real request only starts after the confirm dialog.
                mBinding.btnSet.isLoading = false;
            }
        });
        mBinding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(false);
            }
        });
        mGetPresent = new GetOpenTimeStatusPresentImpl(this);
        mSetPresent = new SetOpenTimeStatusPresentImpl(this);
        // The loading dialog shown here is dismissed by notifyGetOpenTimeStatus or showErrorMsg.
        showLoadingMessage("", true);
        requestData();
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(SetOpenTBActivity.this).builder().
                        setTitle("推门模式").setMsg("确定在现在就关闭推门模式？").
                        setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing sends status "0". mChoosedate is not cleared, so an earlier pick
                        // is still sent as end_time.
                        request.setIs_data_report("0");
                        updateOpenTime(false);
                    }
                }).show();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("sighoe_gateban_set_opentime_action");
        // Registered as not exported, so only broadcasts from this app reach the receiver;
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void cancelAction() {
        if (mCurrentDevice == null) {
            return;
        }
    }

    private void showDatePicker(final boolean isDefault) {
        //时间选择器
        if (mPvTime == null) {
            // The picker is built once and reused. Each later call only resets its shown time and
            // title.
            mPvTime = new TimePickerView(SetOpenTBActivity.this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);

            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mChoosedate = date;
                    try {
                        // mChoosedate comes from the picker, so any exception here leaves mEndtime
                        // at its previous value.
                        mEndtime = mChoosedate.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rejects times that are not in the future; the confirm dialog is not shown.
                    if (mEndtime <= System.currentTimeMillis()) {
                        showToast(getString(R.string.str_opentime_time_err));
                        return;
                    }

                    // For authority values other than "0", the end time may not exceed the
                    // end_time of the device's key, which is in seconds. An end_time of 0 or less
                    // skips the check.
                    if (!mCurrentDevice.getAuthority().equals("0")) {
                        int endTime = Integer.valueOf(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid())
                                .getKeys().getValid_time().getEnd_time());
                        // mEndtime is in milliseconds and is divided by 1000 to match. For
                        // example, a pick of 1,700,000,100,000 ms gives 1,700,000,100 s, which is
                        // rejected if the key ends at 1,700,000,000.
                        if (endTime > 0 && mEndtime / 1000 > endTime) {
                            showToast(getString(R.string.str_opentime_time_renter));
                            return;
                        }
                    }

                    showConfigDialog();
                }
            });
        }
        try {
            // The server end_time is in seconds and is scaled to ms to preselect it. If it does
            // not parse as a number, the catch falls back to now.
            if (mResult != null && !TextUtils.isEmpty(mResult.getEnd_time())) {
                mPvTime.setTime(new Date(Long.valueOf(mResult.getEnd_time()) * 1000));
            } else {
                mPvTime.setTime(new Date());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(R.string.str_endtime_title));
        mPvTime.show();

    }

    private void showConfigDialog() {
        new AlertDialog(this).builder().
                setTitle("推门模式").setMsg("确定在" + mFormat.format(mChoosedate) + "关闭推门模式？").
                setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.setIs_data_report("0");
                updateOpenTime(true);
            }
        }).show();
    }


    /**
     * isUpdate chooses status "1" (set an end time) or "0" (close). The shared request keeps that
     * status so notifySetOpenTimeStatus can branch on it.
     */
    private void updateOpenTime(boolean isUpdate) {
        showLoadingMessage("", true);
        request.setDeviceid(mCurrentDevice.getDeviceid());
        request.setStatus(isUpdate ? "1" : "0");
        if (mChoosedate != null) {
            // Converts ms to whole seconds as a string, dropping any sub-second part, to match the
            // seconds format the server returns.
            request.setEnd_time(mChoosedate.getTime() / 1000 + "");
        }
        mSetPresent.setOpenTimeStatus(request);
    }

    private void requestData() {
        GetOpenTimeRequest request = new GetOpenTimeRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        mGetPresent.getOpenTimeStatus(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the pending handler messages are cleared as
        // well so no callback touches the binding after destroy.
        unregisterReceiver(mReceiver);
        mDelayHandler.removeMessages(0);
        mTimeHandler.removeMessages(0);
        mDelayTime = 0;
        mGetPresent.release();
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }


    /**
     * Seconds left until push-door mode ends. It is decremented once per tick of mTimeHandler.
     */
    private long mDelayTime;
    private Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message arrives about 1 s after showDelayTime posts it, so this counts down in
            // real seconds.
            mDelayTime--;
            showDelayTime();
        }
    };

    private void showDelayTime() {
        // Removes any queued tick first so that only one is pending, because showDelayTime is
        // entered from both the tick and the status callback.
        mTimeHandler.removeMessages(0);
        // Once the countdown reaches zero, it switches to the no-time panel and stops posting
        // ticks.
        if (mDelayTime <= 0) {
            mBinding.layOpentime.setVisibility(View.GONE);
            mBinding.layoutNoTime.setVisibility(View.VISIBLE);
            return;
        }

        //换算天
        long day = mDelayTime / (24 * 60 * 60);
        //换算小时
        long hr = (mDelayTime % (24 * 60 * 60)) / (60 * 60);
        //换算分钟
        long min = ((mDelayTime % (24 * 60 * 60)) % (60 * 60)) / (60);
        //换算秒
        long sec = ((mDelayTime % (24 * 60 * 60)) % (60 * 60)) % (60);

        mResultTime = "";
        // Zero units are left out, so 3600 s shows as "1小时后".
        if (day > 0) {
            mResultTime = mResultTime + day + "天";
        }
        if (hr > 0) {
            mResultTime = mResultTime + hr + "小时";
        }
        if (min > 0) {
            mResultTime = mResultTime + min + "分钟";
        }
        if (sec > 0) {
            mResultTime = mResultTime + sec + "秒";
        }
        mResultTime = mResultTime + "后";
        mBinding.tvDelayTime.setText(mResultTime);
        mTimeHandler.sendEmptyMessageDelayed(0, 1000);

    }

    @Override
    public void notifyGetOpenTimeStatus(OpenTimeStatusResult result) {
        dismissLoadingDialog();
        // Any errcode other than "0" goes to HttpErrorHandler, and the previous mResult is kept.
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        mResult = result;
        if (result.getStatus().equals("1")) {
            // end_time and the clock are both in seconds here. An end 1000 s from now gives 1000,
            // which starts the countdown.
            mDelayTime = Long.valueOf(result.getEnd_time()) - System.currentTimeMillis() / 1000;
            if (mDelayTime > 0) {
                showDelayTime();
            }
            // The end time is shown in brackets as yyyy-MM-dd HH:mm. This happens even when the
            // countdown has already run out.
            mBinding.tvEndTime.setText("(" + mFormat.format(Long.valueOf(Long.valueOf(result.getEnd_time()) * 1000)) + ")");
            mBinding.layOpentime.setVisibility(View.VISIBLE);
            mBinding.layoutNoTime.setVisibility(View.GONE);
        } else {
            mBinding.layOpentime.setVisibility(View.GONE);
            mBinding.layoutNoTime.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void notifySetOpenTimeStatus(SimpleResult result) {
        // On failure the loading dialog is dismissed here. On success it stays up for the "1"
        // branch until notifyGetOpenTimeStatus dismisses it.
        if (!result.getErrcode().equals("0")) {
            dismissLoadingDialog();
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true, this);
            return;
        }
        // Branches on the status sent last: "0" means closed, so the screen switches at once and
        // the countdown stops.
        if (request != null && request.getStatus().equals("0")) {
            dismissLoadingDialog();
            mBinding.noOpen.setVisibility(View.VISIBLE);
            mBinding.layOpentime.setVisibility(View.GONE);
            mBinding.layoutNoTime.setVisibility(View.VISIBLE);
            SimplePrompt.getIntance().showSuccessMessage(this, "关闭成功");
            mDelayTime = 0;
            mTimeHandler.removeMessages(0);
        } else {
            // After setting an end time, the status is fetched again so the panel and countdown
            // show what the server stored.
            requestData();
        }


    }
}
