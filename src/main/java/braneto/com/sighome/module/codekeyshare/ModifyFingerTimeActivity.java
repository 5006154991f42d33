/*
 * Lets the user change a fingerprint key's name and validity period on a lock. onCreate reads the
 * device, a lock-type flag and the fingerprint record from the intent, copies the record into
 * static fields (initData) and renders its begin and end times (init). The begin and end rows open
 * one shared TimePickerView that writes the chosen time back as text. The confirm button runs
 * checkTime, which parses that text into epoch seconds and validates it. modifyCodeKeyRequest then
 * either sends the change to the server through the remote presenter or writes it to the lock
 * through SIGLockApi and then reports it to the server through notifyCodeSuccess.
 */
package braneto.com.sighome.module.codekeyshare;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityModifyIctimeBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ModifyFingerRequest;
import braneto.com.sighome.http.model.entity.request.RemoteModifyFingerRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.FingerRecordResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.present.ModifyFingerPresent;
import braneto.com.sighome.module.codekeyshare.present.RemoteModifyFingerPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.ModifyFingerPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.RemoteModifyFingerPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.RemoteModifyFingerView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;

/**
 * 修改指纹有效期
 */
public class ModifyFingerTimeActivity extends BaseActivity implements View.OnClickListener, RemoteModifyFingerView {
    private ActivityModifyIctimeBinding binding;
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Fingerprint record from the intent; its valid_time begin and end are epoch-second strings,
     * which init multiplies by 1000 before formatting.
     */
    private FingerRecordResult.FpListBean mCodeBean;
    private RemoteModifyFingerPresent mPresent;
    private ModifyFingerPresent mLockPresent;
    /**
     * Static state: initData fills it from the record, and it is overwritten only after a
     * successful change. checkTime compares the edited values against startTime, endTime and name
     * to detect "no change".
     */
    public static String codeId;
    public static String name;
    public static String phone;
    public static String startTime;
    public static String endTime;
    /**
     * Both formatting and parsing of the begin and end text use this pattern, so the two sides
     * must stay identical. Times are kept to the minute, so a stored begin time ending in :30
     * seconds parses back 30 seconds earlier.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    /**
     * Day-only format, used just to compare a date with todaydate and tomorrowdate to choose the
     * weekday label.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private String todaydate = mDateFormat.format(new Date());
    /**
     * Both strings are computed once, when the activity is constructed; tomorrow is now plus
     * 86,400,000 ms (24 × 60 × 60 × 1000).
     */
    private String tomorrowdate = mDateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));
    /**
     * When true, the change goes through the server-side remote path, the same as a network lock.
     */
    private boolean isWSLock = false;
    /**
     * Epoch seconds parsed by the latest checkTime; notifyCodeSuccess and notifyRemoteModifyFinger
     * read them after the request returns.
     */
    private long mStarttime;
    private long mEndtime;

    /**
     * On any message: closes the loading dialog, shows the timeout text and calls cancelAction.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_modify_finger_outtime));
            cancelAction();
        }
    };
    /**
     * Created lazily by the first showDatePicker call and then reused; mIsStartTime tells its one
     * listener which row to fill.
     */
    private TimePickerView mPvTime;
    private boolean mIsStartTime = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_ictime);
        // init and modifyCodeKeyRequest dereference the device and the record without null checks,
        // so both extras must be present.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        isWSLock = getIntent().getBooleanExtra("isWSLock", false);
        mCodeBean = (FingerRecordResult.FpListBean) getIntent().getSerializableExtra("extra_gateban_key");
        binding.setTitle(getResources().getString(R.string.str_modify_finger));
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layoutContent.tvTimelimit.setText("指纹有效期");
        // Must run before init, which reads the phone and name static fields that initData sets.
        initData();
        // The remote presenter takes this activity as its view, so its replies arrive in showError
        // and notifyRemoteModifyFinger; both presenters are released in onDestroy.
        mPresent = new RemoteModifyFingerPresentImpl(this);
        mLockPresent = new ModifyFingerPresentImpl();
        binding.layoutContent.layoutBegin.setOnClickListener(this);
        binding.layoutContent.layoutEnd.setOnClickListener(this);
        binding.layoutContent.btnSend.setOnClickListener(this);
        binding.layoutContent.btnSend.setText("确认修改");
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLockPresent.release();
        mPresent.release();
    }

    private void init() {
        // Seconds times 1000 gives milliseconds for Date; a non-numeric time string makes
        // Long.parseLong throw NumberFormatException.
        String begindate = mDateFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getBegin_time()) * 1000));
        String enddate = mDateFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getEnd_time()) * 1000));
        binding.layoutContent.editPhone.setVisibility(View.GONE);
        binding.layoutContent.tvPhone.setVisibility(View.VISIBLE);
        binding.layoutContent.wetCode.setVisibility(View.GONE);
        binding.layoutContent.line2.setVisibility(View.GONE);
        binding.layoutContent.beginTime.setText(mFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getBegin_time()) * 1000)));
        // Labels the date "today" or "tomorrow" when it matches, otherwise shows the weekday with
        // two leading spaces.
        if (begindate.equals(todaydate)) {
            binding.layoutContent.beginWeekday.setText(getString(R.string.str_today));
        } else if (begindate.equals(tomorrowdate)) {
            binding.layoutContent.beginWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.layoutContent.beginWeekday.setText("  " + DateUtils.getWeekOfDate(Long.parseLong(mCodeBean.getValid_time().getBegin_time()) * 1000));
        }
        binding.layoutContent.endTime.setText(mFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getEnd_time()) * 1000)));
        if (enddate.equals(todaydate)) {
            binding.layoutContent.endWeekday.setText(getString(R.string.str_today));
        } else if (enddate.equals(tomorrowdate)) {
            binding.layoutContent.endWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.layoutContent.endWeekday.setText("  " + DateUtils.getWeekOfDate(Long.parseLong(mCodeBean.getValid_time().getEnd_time()) * 1000));
        }

        binding.layoutContent.tvPhone.setText(phone);
        binding.layoutContent.wetName.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_begin:
                showDatePicker(true);
                break;
            case R.id.layout_end:
                showDatePicker(false);
                break;
            case R.id.btn_send://确认修改按钮
                checkTime();
                break;
        }
    }

    /**
     * 检测时间有效性
     */
    private void checkTime() {
        String finger_name = binding.layoutContent.wetName.getText().trim();
        Date date = new Date();
        long nowseconds = date.getTime() / 1000;
        // If parsing fails, mStarttime and mEndtime keep their previous values (0 on first use); 0
        // >= 0 then stops at the time-error toast.
        try {
            // 获取开始时间戳
            mStarttime = mFormat.parse(binding.layoutContent.beginTime.getText().toString()).getTime() / 1000;
            // 获取结束时间戳
            mEndtime = mFormat.parse(binding.layoutContent.endTime.getText().toString()).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The checks run in this order: start before end, end still in the future, name not empty,
        // something changed. The first failing check shows its toast and stops.
        if (mStarttime >= mEndtime) {
            showToast(getString(R.string.str_time_error));
            return;
        }
        // nowseconds is in seconds, matching mEndtime; an end time equal to now is rejected.
        if (mEndtime <= nowseconds) {
            showToast(getString(R.string.str_time_end_error));
            return;

        }
        if (TextUtils.isEmpty(finger_name)) {
            showToast("请输入指纹名称");
            return;
        }
        // The Long == long comparison unboxes to a numeric compare. For example, startTime "1000"
        // with mStarttime 1000 counts as unchanged.
        if (Long.valueOf(startTime) == mStarttime && Long.valueOf(endTime) == mEndtime && name.equals(finger_name)) {
            showToast(getResources().getString(R.string.str_key_no_change));
            return;
        }
        modifyCodeKeyRequest(finger_name, mStarttime, mEndtime);
    }

    /**
     * 修改指纹的时间请求
     *
     * @param lock_user_name 指纹名称
     * @param starttime      开始时间戳
     * @param endtime        结束时间戳
     */
    public void modifyCodeKeyRequest(String lock_user_name, long starttime, long endtime) {
        // The loading dialog cannot be cancelled; every branch below closes it, directly or in a
        // callback, except the name-only branch.
        showLoadingMessage("正在修改，请稍后...", false);
        // Assigned before any request, so both request builders and notifyCodeSuccess send the new
        // name; the assignment happens even if the lock later rejects the change.
        name = lock_user_name;
        // Only the name changed on a lock not changed through the server: the lock is not
        // contacted, and the server record is updated directly through notifyCodeSuccess.
        if (!mCurrentDevice.isNetLock() && !isWSLock && startTime.equals(starttime + "") && endTime.equals(endtime + "")) {
            showSuccessDialog();
            notifyCodeSuccess();
            return;
        }
        // The shared fields take the new times only after the lock or server accepts them.
        // 网络锁修改指纹时间
        if (mCurrentDevice.isNetLock() || isWSLock) {
            RemoteModifyFingerRequest request = new RemoteModifyFingerRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            RemoteModifyFingerRequest.FpSettingBean fingerbean = new RemoteModifyFingerRequest.FpSettingBean();
            RemoteModifyFingerRequest.FpSettingBean.ValidTimeBean timeBean = new RemoteModifyFingerRequest.FpSettingBean.ValidTimeBean();
            fingerbean.setFingerid(codeId);
            fingerbean.setFinger_name(name);
            timeBean.setBegin_time(starttime + "");
            timeBean.setEnd_time(endtime + "");
            fingerbean.setValid_time(timeBean);
            request.setFp_setting(fingerbean);
            mPresent.remoteModifyFingerAction(request);
        } else {
            //x4锁 新ble锁修改指纹时间
            if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
                // The callback gets an SIGLockResp; errCode 0 means the lock accepted the change,
                // so the static times are updated and the server is told. Any other code shows
                // errStr.
                SIGLockApi.getInstance().modifyKeyDuetime(mCurrentDevice, 4, codeId, starttime, endtime, new X4ModifyKeyTimeListener() {
                    @Override
                    public void result(SIGLockResp resultCode) {
                        dismissLoadingDialog();
                        if (resultCode.errCode == 0) {
                            startTime = starttime + "";
                            endTime = endtime + "";
                            notifyCodeSuccess();
                            showSuccessDialog();
                        } else {
                            showToast(resultCode.errStr);
                        }
                    }
                });
            } else {
                // Lock types that are neither network, WS, X4 nor new-BLE cannot be changed here.
                dismissLoadingDialog();
                showToast("暂不支持此功能");
            }
        }
    }

    private void cancelAction() {
    }

    private void showSuccessDialog() {
        // Dismissing the success dialog finishes the activity, so each successful path ends by
        // leaving this screen.
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_modify_finger_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ModifyFingerTimeActivity.this.finish();
            }
        });
    }

    /**
     * Reports the final name and times to the server through the lock presenter. It uses
     * mStarttime and mEndtime, so it is valid only after checkTime has set them.
     */
    private void notifyCodeSuccess() {
        ModifyFingerRequest request = new ModifyFingerRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        ModifyFingerRequest.FpSettingBean fingerbean = new ModifyFingerRequest.FpSettingBean();
        fingerbean.setFingerid(codeId);
        fingerbean.setFinger_name(name);
        ModifyFingerRequest.FpSettingBean.ValidTimeBean timeBean = new ModifyFingerRequest.FpSettingBean.ValidTimeBean();
        timeBean.setBegin_time(mStarttime + "");
        timeBean.setEnd_time(mEndtime + "");
        fingerbean.setValid_time(timeBean);
        request.setFp_setting(fingerbean);
        mLockPresent.modifyFingerAction(request);
    }

    private void initData() {
        // Copies the record into the static fields that checkTime compares against and the remote
        // request reads.
        phone = mCodeBean.getPhone();
        name = mCodeBean.getFinger_name();
        codeId = mCodeBean.getFingerid();
        startTime = mCodeBean.getValid_time().getBegin_time();
        endTime = mCodeBean.getValid_time().getEnd_time();
    }

    @Override
    public void showError(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    /**
     * Reply to the remote request. An errcode other than "0" goes to HttpErrorHandler, falling
     * back to a generic message when errmsg is null.
     */
    @Override
    public void notifyRemoteModifyFinger(SimpleResult result) {
        dismissLoadingDialog();
        if (!result.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // The static times change only here, after the server accepts, so a failed request leaves
        // the originals for the next "no change" check.
        startTime = mStarttime + "";
        endTime = mEndtime + "";
        showSuccessDialog();
    }


    /**
     * Records which row is being edited before the picker's listener can fire.
     */
    private void showDatePicker(final boolean isStart) {
        mIsStartTime = isStart;
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    String selectDate = mDateFormat.format(date);
                    if (mIsStartTime) {
                        binding.layoutContent.beginTime.setText(mFormat.format(date));
                        if (selectDate.equals(todaydate)) {
                            binding.layoutContent.beginWeekday.setText(getString(R.string.str_today));
                        } else if (selectDate.equals(tomorrowdate)) {
                            binding.layoutContent.beginWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.layoutContent.beginWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    } else {
                        binding.layoutContent.endTime.setText(mFormat.format(date));
                        if (todaydate.equals(selectDate)) {
                            binding.layoutContent.endWeekday.setText(getString(R.string.str_today));
                        } else if (selectDate.equals(tomorrowdate)) {
                            binding.layoutContent.endWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.layoutContent.endWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    }
                }
            });
        }
        // Opens the picker at the row's current value; if that text does not parse, it falls back
        // to the current time.
        try {
            if (mIsStartTime) {
                mPvTime.setTime(mFormat.parse(binding.layoutContent.beginTime.getText().toString()));
            } else {
                mPvTime.setTime(mFormat.parse(binding.layoutContent.endTime.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        mPvTime.show();
    }
}
