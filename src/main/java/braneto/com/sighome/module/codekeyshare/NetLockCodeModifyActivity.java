/*
 * Lets the user edit the name and day-granularity validity window of a gateway-lock code key, then
 * sends the change through the modify presenter. Dates are entered with a shared year-month-day
 * picker and shown as "yyyy-MM-dd" text. The submit handler parses that text back into epoch
 * seconds and checks it against the stored key and today's date. A passing entry is sent as a
 * ModifyNetLockCodeKeyRequest. The presenter's reply resets the button and either shows a success
 * prompt that finishes the activity on dismiss, or routes the error to HttpErrorHandler.
 */
package braneto.com.sighome.module.codekeyshare;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.databinding.ActivityChangeNetlockCodekeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.ModifyNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.NumCodeResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.present.ModifyNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.ModifyNetLockCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.ModifyNetLockCodeKeyView;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

/**
 * 修改展示网关门锁
 */
public class NetLockCodeModifyActivity extends BaseActivity implements View.OnClickListener, ModifyNetLockCodeKeyView {
    private InputMethodManager mInputManager;
    private ActivityChangeNetlockCodekeyBinding mDatabinding;
    /**
     * Day-only pattern, so any parsed time is local midnight of that day.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * While false, the toolbar's back arrow shows an "in progress" toast instead of finishing.
     */
    private boolean isAllowBack = true;
    private static final int CONTACTS_CODE = 1;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private ModifyNetLockCodeKeyPresent mPresent;
    private NumCodeResult.CodeListBean mCodeBean;
    private TimePickerView mPvTime;
    private boolean mIsStartTime =false;
    /**
     * Epoch seconds of the chosen start and end days, set on submit and read by
     * shareCodeKeyRequest.
     */
    private long mStarttime,mEndtime;
    private String mKeyname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this,R.layout.activity_change_netlock_codekey);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mCodeBean = (NumCodeResult.CodeListBean) getIntent().getSerializableExtra("extra_gateban_key");
        mDatabinding.setTitle(getResources().getString(R.string.str_modify_codekey));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowBack) {
                    finish();
                } else {
                    showToast(getString(R.string.str_show_codekey_ing));
                }
            }
        });
        // Defaults of today and tomorrow (24*60*60*1000 = 86,400,000 ms later); showKeyBeanView
        // replaces them a few lines below.
        mDatabinding.tvStarttime.setText(mFormat.format(new Date()));
        mDatabinding.tvEndtime.setText(mFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000)));
        mInputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        mPresent = new ModifyNetLockCodeKeyPresentImpl(this);
        initEvent();
        showKeyBeanView();


    }


    private void showKeyBeanView() {
        mDatabinding.tvPhone.setText(mCodeBean.getPhone());
        mDatabinding.wetName.setText(mCodeBean.getName());
        // The stored begin and end times are epoch seconds in string form, so they are multiplied
        // by 1000 to get the milliseconds Date expects.
        mDatabinding.tvStarttime.setText(mFormat.format(new Date(Long.valueOf(mCodeBean.getValid_time().getBegin_time())*1000)));
        mDatabinding.tvEndtime.setText(mFormat.format(new Date(Long.valueOf(mCodeBean.getValid_time().getEnd_time())*1000)));
    }

    private void initEvent() {
        mDatabinding.tvStarttime.setOnClickListener(this);
        mDatabinding.tvEndtime.setOnClickListener(this);
        mDatabinding.btnSure.pressed();

        mDatabinding.btnSure.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {

                try {
                    // Each check below returns early with a toast. The request goes out only when
                    // all of them pass, after which isLoading is set to true.
                    mDatabinding.btnSure.isLoading = false;
                    mStarttime = mFormat.parse(mDatabinding.tvStarttime.getText().toString()).getTime() / 1000;
                    mEndtime = mFormat.parse(mDatabinding.tvEndtime.getText().toString()).getTime() / 1000;
                    mKeyname = mDatabinding.wetName.getText().toString().trim();
                    if(TextUtils.isEmpty(mKeyname)){
                        showToast(getString(R.string.str_username_hint));
                        return;
                    }
                    // Rejects a submit that changes nothing: both seconds values and the trimmed
                    // name must equal the stored ones. A stored time that is not at local midnight
                    // never equals a parsed day, so it counts as changed.
                    if(Long.valueOf(mCodeBean.getValid_time().getBegin_time()) == mStarttime
                            && Long.valueOf(mCodeBean.getValid_time().getEnd_time()) == mEndtime
                            && mCodeBean.getName().equals(mKeyname)){
                        showToast(getResources().getString(R.string.str_key_no_change));
                        return;
                    }
                    if (mStarttime >= mEndtime) {
                        showToast(getString(R.string.str_time_error));
                        return;
                    }
                    // Today truncated to local midnight by formatting and re-parsing. The end must
                    // be after it, and the start may not be before it; for example, picking
                    // yesterday gives a start 86400 s below curTime, which is rejected.
                    long curTime = mFormat.parse(mFormat.format(new Date())).getTime() / 1000;
                    if (mEndtime <= curTime) {
                        showToast(getString(R.string.str_time_error_end));
                        return;
                    }
                    if (mStarttime < curTime) {
                        showToast(getString(R.string.str_time_error_start));
                        return;
                    }
                    shareCodeKeyRequest();
                    mDatabinding.btnSure.isLoading = true;

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Sends the new name and window while keeping the original code id and phone. The key is
     * always marked not single-use.
     */
    private void shareCodeKeyRequest() {
        ModifyNetLockCodeKeyRequest modifyNetLockCodeKeyRequest = new ModifyNetLockCodeKeyRequest();
        modifyNetLockCodeKeyRequest.setDeviceid(mCurrentDevice.getDeviceid());
        ModifyNetLockCodeKeyRequest.ModifyingBean modifyingBean = new ModifyNetLockCodeKeyRequest.ModifyingBean();
        modifyingBean.setCode_id(mCodeBean.getCode_id());
        modifyingBean.setPhone(mCodeBean.getPhone());
        modifyingBean.setName( mKeyname);
        modifyingBean.setSingle_use(AddNetLockCodeKeyRequest.SendSettingBean.NOT_SINGLE_USE);
        ModifyNetLockCodeKeyRequest.ModifyingBean.ValidTimeBean validTimeBean = new ModifyNetLockCodeKeyRequest.ModifyingBean.ValidTimeBean();
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        modifyingBean.setValid_time(validTimeBean);
        modifyNetLockCodeKeyRequest.setModifying(modifyingBean);
        mPresent.modifyNetLockCodeKeyAction(modifyNetLockCodeKeyRequest);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_starttime:
                showDatePicker(true);
                break;
            case R.id.tv_endtime:
                showDatePicker(false);
                break;
        }

    }
    /**
     * A single picker is created on first use and reused. mIsStartTime is a field rather than a
     * captured value, so the listener writes to whichever field was opened last.
     */
    private void showDatePicker(boolean isStartTime){
        mIsStartTime = isStartTime;
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    if (mIsStartTime) {
                        mDatabinding.tvStarttime.setText(mFormat.format(date));
                    } else {
                        mDatabinding.tvEndtime.setText(mFormat.format(date));
                    }

                }
            });
        }
        // Starts the picker on the date currently shown in the chosen field, or on today if that
        // text does not parse.
        try {
            if (mIsStartTime) {
                mPvTime.setTime(mFormat.parse(mDatabinding.tvStarttime.getText().toString()));

            } else {
                mPvTime.setTime(mFormat.parse(mDatabinding.tvEndtime.getText().toString()));
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(mIsStartTime?R.string.str_starttime_title:R.string.str_endtime_title));
        mInputManager.hideSoftInputFromWindow(NetLockCodeModifyActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mPvTime.show();
    }


    @Override
    public void showErrorMsg(String msg) {
        dismissLoadingDialog();
        mDatabinding.btnSure.resetButton();
        showToast(msg);
    }

    @Override
    public void notifyModifyNetLockCodeKey(SimpleResult result) {
        dismissLoadingDialog();
        mDatabinding.btnSure.resetButton();
        // Errcode "0" shows the success prompt; otherwise HttpErrorHandler receives errmsg, or the
        // generic error string when errmsg is null.
        if(result.getErrcode().equals("0")){
            isAllowBack = true;
           showSuccessDialog();
        }else{
            isAllowBack = true;
            HttpErrorHandler.handlerError(result.getErrcode(),result.getErrmsg()!=null?result.getErrmsg():getString(R.string.str_normal_error), true, this);
        }
    }

    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_modify_codekey_success));
        // The listener is registered after the message is shown, so finishing happens only when
        // the prompt is dismissed.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate.
        mPresent.release();
    }
}
