/*
 * Lets the user edit a shared visitor key's name and validity window for a device, then submits
 * the change through a presenter. onCreate reads the key bean and device id from the intent, fills
 * the form and wires the listeners. The two time fields share one lazily built picker, whose
 * callback reconciles start and end and caps the window at 31 days. The submit button validates
 * the form and builds a ModifyVisitorPermisRequest. The presenter answers through showErrorMsg or
 * notifyModifyVisitor, which either show a success dialog that closes the activity or pass the
 * error code to HttpErrorHandler.
 */
package braneto.com.sighome.module.gatebankey.change;

import android.content.Context;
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
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityChangeVisitorBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ModifyVisitorPermisRequest;
import braneto.com.sighome.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.gatebankey.present.ModifyVisitorPresenter;
import braneto.com.sighome.module.gatebankey.present.impl.ModifyVisitorPresenterImpl;
import braneto.com.sighome.module.gatebankey.view.ModifyVisitorView;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class ChangeGateVisitorActivity extends BaseActivity implements View.OnClickListener, ModifyVisitorView {
    private ActivityChangeVisitorBinding mDatabinding;
    private InputMethodManager mInputManager;
    private ModifyVisitorPresenter mPresenter;
    private GetVisitorsResult.SharedListBean mKeyBean;
    private TimePickerView mPvTime;
    /**
     * Tells the shared picker callback which field is being edited; showDatePicker sets it before
     * every show, so the callback follows the latest tap.
     */
    private boolean mIsStartTime = false;
    /**
     * Epoch seconds, recomputed from the displayed text on every picker selection and on submit,
     * so the two text views are what really decides the values.
     */
    private long mStarttime;
    private long mEndtime;
    private String mDeviceid;
    private String mPhone;
    private String mKeyname;
    /**
     * Minute precision, so any time parsed back from this text is a whole multiple of 60 seconds.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Epoch seconds captured once, when the activity instance is created; the end-time check and
     * the 31-day cap compare against this fixed value, not the clock at the moment of use.
     */
    long currentTime = new Date().getTime() / 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_change_visitor);
        mDatabinding.setTitle(getResources().getString(R.string.str_change_key));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);

        // Read with no null check; showKeyBeanView dereferences it straight away.
        mKeyBean = (GetVisitorsResult.SharedListBean) getIntent().getSerializableExtra("extra_gateban_key");
        mDeviceid = getIntent().getStringExtra("extra_deviceid");

        mInputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mPresenter = new ModifyVisitorPresenterImpl(this);

        showKeyBeanView();
        initEvent();
    }

    private void showKeyBeanView() {
        mDatabinding.tvPhone.setText(mKeyBean.getPhone());
        mDatabinding.etUsername.setText(mKeyBean.getName());
        mDatabinding.etUsername.setSelection(mKeyBean.getName().length());
        // The bean stores times as decimal strings of epoch seconds, multiplied by 1000 for Date,
        // e.g. "1700000000" becomes 1700000000000 ms.
        mDatabinding.tvStarttime.setText(mFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getBegin_time()) * 1000)));
        mDatabinding.tvEndtime.setText(mFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getEnd_time()) * 1000)));


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currDate = formatter.format(new Date());

        // Seeds the second-based fields from the bean, matching the text just shown.
        mEndtime = Long.valueOf(mKeyBean.getValid_time().getEnd_time());
        mStarttime = Long.valueOf(mKeyBean.getValid_time().getBegin_time());
        long starttime = mStarttime * 1000;
        long endtime = mEndtime * 1000;
        String startDate = mFormat.format(new Date(starttime));
        String endDate = mFormat.format(new Date(endtime));

    }

    private void initEvent() {
        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDatabinding.tvStarttime.setOnClickListener(this);
        mDatabinding.tvEndtime.setOnClickListener(this);
        mDatabinding.btnShare.pressed();
        mDatabinding.btnShare.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {
                try {
                    // Cleared before validation; changeKeysRequest sets it again only after every
                    // check passes.
                    mDatabinding.btnShare.isLoading = false;
                    // Submit uses exactly what is displayed; if either text fails to parse, the
                    // catch below ends the click with no toast.
                    mStarttime = mFormat.parse(mDatabinding.tvStarttime.getText().toString()).getTime() / 1000;
                    mEndtime = mFormat.parse(mDatabinding.tvEndtime.getText().toString()).getTime() / 1000;

                    mPhone = mDatabinding.tvPhone.getText().toString().trim();
                    mKeyname = mDatabinding.etUsername.getText().toString().trim();

                    // Checks run in order and the first failure shows its toast and returns, so
                    // only one message appears per tap.
                    if (!StringUtils.isPhoneNumberValid(mPhone)) {
                        showToast(getString(R.string.str_user_name_valid));
                        return;
                    }
                    if (TextUtils.isEmpty(mKeyname)) {
                        showToast(getString(R.string.str_username_hint));
                        return;
                    }
                    // Equal times are rejected too, so the window must be at least one minute
                    // long.
                    if (mStarttime >= mEndtime) {
                        showToast(getString(R.string.str_time_error));
                        return;
                    }
                    // An end time at or before the activity's creation time is refused.
                    if (mEndtime <= currentTime) {
                        showToast(getString(R.string.str_time_error_end));
                        return;
                    }
                    // The comparison is textual, so it matches only when the bean holds the very
                    // same decimal seconds as the parsed minute value.
                    if (mKeyBean.getValid_time().getBegin_time().equals(String.valueOf(mStarttime))
                            && mKeyBean.getValid_time().getEnd_time().equals(String.valueOf(mEndtime))
                            && mKeyBean.getName().equals(String.valueOf(mDatabinding.etUsername.getText()))) {
                        showToast("钥匙信息未作修改");
                        return;
                    }
                    changeKeysRequest();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void changeKeysRequest() {
        // Puts the button into its loading state before the asynchronous call; both presenter
        // callbacks call resetButton to undo it.
        mDatabinding.btnShare.isLoading = true;
        ModifyVisitorPermisRequest permisRequest = new ModifyVisitorPermisRequest();
        permisRequest.setDeviceid(mDeviceid);
        ModifyVisitorPermisRequest.ModifyingBean modifyingBean = new ModifyVisitorPermisRequest.ModifyingBean();
        modifyingBean.setShared_id(mKeyBean.getShared_id());
        // The phone is taken from the bean, while the name comes from the trimmed input.
        modifyingBean.setPhone(mKeyBean.getPhone());
        modifyingBean.setName(mKeyname);
        ModifyVisitorPermisRequest.ModifyingBean.ValidTimeBean validTimeBean = new ModifyVisitorPermisRequest.ModifyingBean.ValidTimeBean();
        // Times go to the server as decimal strings of epoch seconds, the same form the bean uses.
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        modifyingBean.setValid_time(validTimeBean);
        permisRequest.setModifying(modifyingBean);
        mPresenter.modifyVisitorPermisAction(permisRequest);

    }

    @Override
    public void onClick(View v) {
        // Only the two time views register this activity as their click listener.
        switch (v.getId()) {
            case R.id.tv_starttime:
                showDatePicker(true);
                break;
            case R.id.tv_endtime:
                showDatePicker(false);
                break;
        }
    }

    private void showDatePicker(boolean isStartTime) {
        mIsStartTime = isStartTime;
        // Built once and reused; its listener reads the mIsStartTime field, not the parameter, so
        // later calls that flip the field are honoured.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setTime(new Date());
            mPvTime.setCyclic(true);
            mPvTime.setCancelable(true);
            //时间选择后回调
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    try {
                        if (mIsStartTime) {
                            // Formatting then parsing truncates the picked time to the minute,
                            // e.g. 10:15:42 becomes 10:15:00.
                            mStarttime = mFormat.parse(mFormat.format(date.getTime())).getTime() / 1000;
                            mEndtime = mFormat.parse(mDatabinding.tvEndtime.getText().toString()).getTime() / 1000;
                        } else {
                            mStarttime = mFormat.parse(mDatabinding.tvStarttime.getText().toString()).getTime() / 1000;
                            mEndtime = mFormat.parse(mFormat.format(date.getTime())).getTime() / 1000;
                        }
                        // If the start lies before currentTime, the 31-day cap (2678400 s = 31 ×
                        // 86400) is measured from currentTime, otherwise from the start. Example:
                        // a start of currentTime + 86400 and an end 40 days later pulls the end
                        // back to start + 2678400, rewrites the end text and shows the toast.
                        if (mStarttime < currentTime) {
                            if ((currentTime + 2678400L) < mEndtime) {
                                mEndtime = currentTime + 2678400L;
                                mDatabinding.tvEndtime.setText(mFormat.format(new Date(mEndtime * 1000)));
                                showToast("钥匙有效时间最长为31天");
                            }
                        } else if ((mStarttime + 2678400L) < mEndtime) {
                            mEndtime = mStarttime + 2678400L;
                            mDatabinding.tvEndtime.setText(mFormat.format(new Date(mEndtime * 1000)));
                            showToast("钥匙有效时间最长为31天");
                        }

                        // Only the edited field's text is written here; when the end was capped
                        // while editing the end, this writes the same capped value again.
                        if (mIsStartTime) {
                            mDatabinding.tvStarttime.setText(mFormat.format(new Date(mStarttime * 1000)));
                        } else {
                            mDatabinding.tvEndtime.setText(mFormat.format(new Date(mEndtime * 1000)));
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Opens the picker on the field's current value; if that text does not parse, it falls
        // back to now.
        try {
            if (mIsStartTime) {
                mPvTime.setTime(mFormat.parse(mDatabinding.tvStarttime.getText().toString()));
            } else {
                mPvTime.setTime(mFormat.parse(mDatabinding.tvEndtime.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        // Hides the soft keyboard, which the name field may have opened, before the picker
        // appears.
        mInputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mPvTime.show();
    }


    @Override
    public void showErrorMsg(String msg) {
        // Restores the button so the user can retry after an error.
        mDatabinding.btnShare.resetButton();
        showToast(msg);
    }

    @Override
    public void notifyModifyVisitor(SimpleResult result) {
        mDatabinding.btnShare.resetButton();
        // An error code of "0" means success; any other code goes to the shared handler.
        if (result.getErrcode().equals("0")) {
            showSuccessDialog();
        } else {
            // The generic error string stands in when the server sends no message.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_change_bluekey_success));
        // The dismiss listener goes on the prompt shown just above, so closing the success message
        // also finishes this activity.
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
        // Releases the presenter when the activity is destroyed.
        mPresenter.release();
    }
}
