/*
 * Lets the user change the validity window and name of an existing IC card on a lock. onCreate
 * reads the device, the card and a WS-lock flag from the intent, copies the card's fields into
 * static fields and shows its start and end times with a today, tomorrow or weekday tag. The begin
 * and end rows open one shared date-time picker, and the confirm button validates the times and
 * name. It then changes the card through the server for net or WS locks, or writes the lock over
 * SIGLockApi and, once the lock accepts, reports the change to the server through
 * notifyCodeSuccess. The static startTime and endTime are the baseline for the no-change check and
 * move to the new values only after a success.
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
import braneto.com.sighome.http.model.entity.request.ModifyICCardRequest;
import braneto.com.sighome.http.model.entity.request.RemoteModifyIcRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.present.ModifyICCardPresent;
import braneto.com.sighome.module.codekeyshare.present.RemoteModifyIcPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.ModifyICCardPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.RemoteModifyIcPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.RemoteModifyIcView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.NFCCardListener;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;

/**
 * Acts as the view for RemoteModifyIcPresent, which calls back into showError and
 * notifyRemoteModifyIc.
 */
public class ModifyICCardTimeActivity extends BaseActivity implements View.OnClickListener, RemoteModifyIcView {

    private ActivityModifyIctimeBinding binding;
    private RemoteModifyIcPresent mPresent;
    private ModifyICCardPresent mLockPresent;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private ICCardRecordResult.CardNumsBean mCodeBean;
    /**
     * Times go to the labels and back at minute precision, so any seconds in a stored time are
     * dropped when checkTime parses the label.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * The today and tomorrow strings are computed once, when the activity is constructed; tomorrow
     * is now plus 86,400,000 ms. If the screen stays open past midnight, the tags keep using the
     * old day.
     */
    private String todaydate = mDateFormat.format(new Date());
    private String tomorrowdate = mDateFormat.format(new Date(new Date().getTime() + 1000 * 60 * 60 * 24));
    private boolean isWSLock = false;
    /**
     * Ends the loading dialog and shows the timeout toast on whatever message it receives.
     */
    private Handler mOutTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            showToast(getString(R.string.str_modify_iccard_outtime));
            cancelAction();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_ictime);
        // The card extra must be present, because initData and init dereference mCodeBean without
        // a null check.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        isWSLock = getIntent().getBooleanExtra("isWSLock", false);
        mCodeBean = (ICCardRecordResult.CardNumsBean) getIntent().getSerializableExtra("extra_gateban_key");
        binding.setTitle(getResources().getString(R.string.str_modify_iccard));
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layoutContent.tvTimelimit.setText("IC卡有效期");
        // Must run before init, since init fills the phone and name views from the static fields
        // set here.
        initData();
        // Both presenters are released in onDestroy.
        mPresent = new RemoteModifyIcPresentImpl(this);
        mLockPresent = new ModifyICCardPresentImpl();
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

    //初始化时间提示数据
    private void init() {
        // The server stores times as Unix seconds in strings, so they are multiplied by 1000 for
        // Date. A non-numeric value throws NumberFormatException.
        String begin_stringdate = mDateFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getBegin_time()) * 1000));
        String end_stringdate = mDateFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getEnd_time()) * 1000));

        // The phone is shown as read-only text; the editable phone field and the code row are
        // hidden.
        binding.layoutContent.editPhone.setVisibility(View.GONE);
        binding.layoutContent.tvPhone.setVisibility(View.VISIBLE);
        binding.layoutContent.wetCode.setVisibility(View.GONE);
        binding.layoutContent.line2.setVisibility(View.GONE);

        binding.layoutContent.beginTime.setText(mFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getBegin_time()) * 1000)));
        // A stored start on today's calendar date shows the today string; the next date shows
        // tomorrow; anything else shows a weekday with two leading spaces.
        if (begin_stringdate.equals(todaydate)) {
            binding.layoutContent.beginWeekday.setText(getString(R.string.str_today));
        } else if (begin_stringdate.equals(tomorrowdate)) {
            binding.layoutContent.beginWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.layoutContent.beginWeekday.setText("  " + DateUtils.getWeekOfDate(Long.parseLong(mCodeBean.getValid_time().getBegin_time()) * 1000));
        }
        binding.layoutContent.endTime.setText(mFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getEnd_time()) * 1000)));
        if (end_stringdate.equals(todaydate)) {
            binding.layoutContent.endWeekday.setText(getString(R.string.str_today));
        } else if (end_stringdate.equals(tomorrowdate)) {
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
            case R.id.btn_send:
                checkTime();
                break;
        }
    }

    private long mStarttime;
    private long mEndtime;

    /**
     * Reads both labels back into seconds, checks them, and sends a request only when something
     * differs from the stored card.
     */
    private void checkTime() {
        String name = binding.layoutContent.wetName.getText().trim();
        long currentTime = new Date().getTime() / 1000;
        try {
            // Milliseconds are divided by 1000 so the values match the server's second-based
            // times. If parsing fails, mStarttime and mEndtime keep the values of the previous
            // call, which start at 0. With both 0 the first check below fires.
            this.mStarttime = mFormat.parse(binding.layoutContent.beginTime.getText().toString()).getTime() / 1000;
            this.mEndtime = mFormat.parse(binding.layoutContent.endTime.getText().toString()).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The checks run in order: start before end, end still in the future, non-empty name.
        // Example: a start of 10:00 and an end of 09:00 on the same day gives mStarttime >=
        // mEndtime and shows the time error.
        if (this.mStarttime >= this.mEndtime) {
            showToast(getString(R.string.str_time_error));
        } else if (this.mEndtime <= currentTime) {
            showToast(getString(R.string.str_time_end_error));
        } else if (TextUtils.isEmpty(name)) {
            showToast("请输入IC卡名称");
        } else {
            // Long.valueOf parses the stored second strings, so the card counts as unchanged only
            // when both times and the trimmed name equal the stored values.
            if (Long.valueOf(startTime) == this.mStarttime && Long.valueOf(endTime) == this.mEndtime && this.name.equals(name)) {
                showToast(getResources().getString(R.string.str_key_no_change));
            } else {
                modifyCodeKeyRequest(name, this.mStarttime, this.mEndtime);
            }
        }
    }

    /**
     * startTime and endTime here are seconds, and checkTime passes them from mStarttime and
     * mEndtime. notifyCodeSuccess relies on that, because it reads those fields rather than these
     * parameters.
     */
    public void modifyCodeKeyRequest(String name, long startTime, long endTime) {
        showLoadingMessage("正在修改，请稍后...", false);
        // The static name is updated before any lock or server answer, so both the remote request
        // and notifyCodeSuccess send the new name.
        this.name = name;
        // only the name changed on a lock that is not changed through the server: no lock operation needed
        if (!mCurrentDevice.isNetLock() && !isWSLock && this.startTime.equals("" + startTime) && this.endTime.equals("" + endTime)) {
            dismissLoadingDialog();
            showSuccessDialog();
            notifyCodeSuccess();
            return;
        }
        // The static fields take the requested times only once the lock or the server accepts them.
        // Net locks and WS locks are changed through the server; the other two branches write to
        // the lock over the SDK first and report to the server only once the lock answers with
        // errCode 0.
        if (mCurrentDevice.isNetLock() || isWSLock) {
            RemoteModifyIcRequest request = new RemoteModifyIcRequest();
            request.setDeviceid(mCurrentDevice.getDeviceid());
            RemoteModifyIcRequest.CardSettingBean cardSettingBean = new RemoteModifyIcRequest.CardSettingBean();
            RemoteModifyIcRequest.CardSettingBean.ValidTimeBean valid_time = new RemoteModifyIcRequest.CardSettingBean.ValidTimeBean();
            // codeId holds the card's cardid from initData.
            cardSettingBean.setCardid(codeId);
            cardSettingBean.setCard_name(name);
            valid_time.setBegin_time(startTime + "");
            valid_time.setEnd_time(endTime + "");
            cardSettingBean.setValid_time(valid_time);
            request.setCard_setting(cardSettingBean);
            mPresent.remoteModifyIcAction(request);
        } else if (mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
            // The card is addressed by its cardid on this path, with the type argument 3 passed
            // through as given.
            SIGLockApi.getInstance().modifyKeyDuetime(mCurrentDevice, 3, codeId, startTime, endTime, new X4ModifyKeyTimeListener() {
                @Override
                public void result(SIGLockResp siglockResp) {
                    dismissLoadingDialog();
                    if (siglockResp.errCode == 0) {
                        // Moving the baseline makes a second confirm with the same values report
                        // no change.
                        ModifyICCardTimeActivity.startTime = "" + startTime;
                        ModifyICCardTimeActivity.endTime = "" + endTime;
                        // The server is told only after the lock has accepted the new times.
                        notifyCodeSuccess();
                        showSuccessDialog();
                    } else {
                        showToast(siglockResp.errStr);
                    }
                }
            });
        } else {
            // This path addresses the card by its card number rather than its cardid.
            CardEntity entity = new CardEntity();
            entity.setCardNum(mCodeBean.getCard_num());
            entity.setEndTime(endTime);
            entity.setStartTime(startTime);
            // The action argument 1 is passed as given; the result handling matches the 4X branch.
            SIGLockApi.getInstance().nfcCardAction(mCurrentDevice, entity, 1, new NFCCardListener() {
                @Override
                public void result(SIGLockResp siglockResp) {
                    dismissLoadingDialog();
                    if (siglockResp.errCode == 0) {
                        ModifyICCardTimeActivity.startTime = "" + startTime;
                        ModifyICCardTimeActivity.endTime = "" + endTime;
                        notifyCodeSuccess();
                        showSuccessDialog();
                    } else {
                        showToast(siglockResp.errStr);
                    }
                }
            });
        }
    }

    /**
     * The shared SimplePrompt instance gets a dismiss listener after showing, so closing the
     * success message finishes the activity.
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_modify_iccard_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void cancelAction() {
    }

    /**
     * Sends the change to the server after a lock-side success, combining the static card id and
     * name with the second-based times parsed in checkTime.
     */
    private void notifyCodeSuccess() {
        ModifyICCardRequest modifyICCardRequest = new ModifyICCardRequest();
        modifyICCardRequest.setDeviceid(mCurrentDevice.getDeviceid());
        ModifyICCardRequest.CardSettingBean cardSettingBean = new ModifyICCardRequest.CardSettingBean();
        cardSettingBean.setCardid(codeId);
        cardSettingBean.setCard_name(name);
        ModifyICCardRequest.CardSettingBean.ValidTimeBean valid_time = new ModifyICCardRequest.CardSettingBean.ValidTimeBean();
        valid_time.setBegin_time(mStarttime + "");
        valid_time.setEnd_time(mEndtime + "");
        cardSettingBean.setValid_time(valid_time);
        modifyICCardRequest.setCard_setting(cardSettingBean);
        mLockPresent.modifyICCardAction(modifyICCardRequest);
    }

    /**
     * These statics are shared by every instance of the activity. Each onCreate overwrites them
     * from its own card through initData, and the success paths then update name, startTime and
     * endTime.
     */
    public static String codeId;
    public static String name;
    public static String phone;
    public static String startTime;
    public static String endTime;
    public static String isSingle;

    /**
     * The this-qualified assignments still write the static fields. startTime and endTime keep the
     * server's raw second strings, which the change checks compare against.
     */
    private void initData() {
        this.phone = mCodeBean.getPhone();
        this.name = mCodeBean.getCard_name();
        this.codeId = mCodeBean.getCardid();
        this.startTime = mCodeBean.getValid_time().getBegin_time();
        this.endTime = mCodeBean.getValid_time().getEnd_time();
    }

    /**
     * Called by the remote presenter on failure; it clears the loading dialog left by
     * modifyCodeKeyRequest.
     */
    @Override
    public void showError(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
    }

    @Override
    public void notifyRemoteModifyIc(SimpleResult result) {
        dismissLoadingDialog();
        // The server signals success with the string "0". The net and WS path makes no
        // notifyCodeSuccess call, because this request already changed the card on the server.
        if (result.getErrcode().equals("0")) {
            startTime = "" + mStarttime;
            endTime = "" + mEndtime;
            showSuccessDialog();
        } else {
            // Other codes go to HttpErrorHandler, with a generic message when the server sent
            // none.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }

    }

    private TimePickerView mPvTime;

    /**
     * The picker is built once and reused. Its single listener reads mIsStartTime to decide which
     * row to fill, so that field is set before the picker is shown.
     */
    private void showDatePicker(boolean isStart) {
        this.mIsStartTime = isStart;
        if (mPvTime == null) {
            //时间选择器
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            //时间选择后回调
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // A date-only string is used to compare the picked day against today and
                    // tomorrow.
                    String selectDate = mDateFormat.format(date);

                    if (mIsStartTime) {
                        binding.layoutContent.beginTime.setText(mFormat.format(date));
                        if (selectDate.equals(todaydate)) {
                            binding.layoutContent.beginWeekday.setText(getString(R.string.str_today));
                        } else if (selectDate.equals(tomorrowdate)) {
                            binding.layoutContent.beginWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            // Unlike init, the weekday label from the picker has no leading
                            // spaces.
                            binding.layoutContent.beginWeekday.setText(DateUtils.getWeekOfDate(date.getTime()));
                        }
                    } else {
                        binding.layoutContent.endTime.setText(mFormat.format(date));
                        if (todaydate.equals(selectDate)) {
                            binding.layoutContent.endWeekday.setText(getString(R.string.str_today));
                        } else if (selectDate.equals(tomorrowdate)) {
                            binding.layoutContent.endWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.layoutContent.endWeekday.setText(DateUtils.getWeekOfDate(date.getTime()));
                        }
                    }
                }
            });
        }
        // The picker opens at the row's current value; if the label cannot be parsed, it falls
        // back to now.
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
        // The title tells the user whether the start or the end is being chosen.
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));

        mPvTime.show();
    }

    /**
     * Set by every showDatePicker call and read later inside the picker's callback.
     */
    private boolean mIsStartTime = false;
}
