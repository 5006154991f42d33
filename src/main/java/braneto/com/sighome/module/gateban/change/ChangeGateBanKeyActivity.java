/*
 * Edits an existing Bluetooth key of a door device. It reads the key and the device from intent
 * extras, then shows the key's phone, name, share flag and validity window; the window is stored
 * as epoch seconds and displayed as a date text plus an HH:mm clock text. One lazily built
 * TimePickerView serves both start and end. On submit, the texts are parsed back to seconds,
 * validated and compared with the originals, and only a change sends a request through one of two
 * presenters chosen by device type. Both reply callbacks reset the button and either pass the
 * error to HttpErrorHandler or show a success prompt whose dismissal finishes the screen.
 */
package braneto.com.sighome.module.gateban.change;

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
import braneto.com.sighome.databinding.ActivityChangeGatebanekeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ModifyBluKeyPermisRequest;
import braneto.com.sighome.http.model.entity.request.ModifyLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetBluKeysResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.gateban.present.ChangeBlueKeyPresenter;
import braneto.com.sighome.module.gateban.present.ModifyLockBlePresenter;
import braneto.com.sighome.module.gateban.present.impl.ChangeBlueKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.ModifyLockBlePresenterImpl;
import braneto.com.sighome.module.gateban.view.ChangeBlueKeyView;
import braneto.com.sighome.module.gateban.view.ModifyLockBleView;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class ChangeGateBanKeyActivity extends BaseActivity implements View.OnClickListener, ChangeBlueKeyView, ModifyLockBleView {
    private ActivityChangeGatebanekeyBinding mDatabinding;
    /**
     * Begin and end times in this bean are strings of epoch seconds, so every display multiplies
     * them by 1000 before building a Date.
     */
    private GetBluKeysResult.BleKeyListBean mKeyBean;
    private ChangeBlueKeyPresenter mPresenter;
    private DevicesListResult.DevicesBean mCurrentDevice;


    private String mPhone, mKeyname;
    /**
     * All four values are epoch seconds; the edited pair is read from the on-screen texts at
     * submit, and the original pair from originalStart/originalEnd.
     */
    private long mStarttime, mEndtime, originalStartTime, originalEndTime;

    /**
     * Tells the single picker listener which date and clock views to fill; it is set on every
     * showDatePicker call before the picker appears.
     */
    private boolean mIsStartTime = false;
    private TimePickerView mPvTime;
    /**
     * The date text, a space and the timeFormat clock text together form exactly the totalFormat
     * pattern, which is what submit and the picker parse.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat totalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private InputMethodManager mInputManager;
    /**
     * The originals are kept as minute-precision text so that, once parsed at submit, their
     * seconds are dropped just like the on-screen values. A begin time 45 seconds past a minute
     * thus compares equal to an untouched form.
     */
    private String originalStart, originalEnd;
    private ModifyLockBlePresenter mLockPresenter;
    private String mDeviceid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKeyBean = (GetBluKeysResult.BleKeyListBean) getIntent().getSerializableExtra("extra_gateban_key");
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        // The device extra must be present; its id is read at once and reused for every request.
        mDeviceid = mCurrentDevice.getDeviceid();

        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_change_gatebanekey);
        mDatabinding.setTitle(getResources().getString(R.string.str_change_key));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mPresenter = new ChangeBlueKeyPresenterImpl(this);
        mLockPresenter = new ModifyLockBlePresenterImpl(this);
        originalStart = totalFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getBegin_time()) * 1000));
        originalEnd = totalFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getEnd_time()) * 1000));
        // The share switch is hidden for net locks, whose request type in changeKeysRequest
        // carries no share field.
        if (mCurrentDevice.isNetLock())
            mDatabinding.layoutShare.setVisibility(View.GONE);
        else
            mDatabinding.layoutShare.setVisibility(View.VISIBLE);
        showKeyBeanView();
        initEvent();
    }

    private void showKeyBeanView() {
        mDatabinding.tvPhone.setText(mKeyBean.getPhone());
        mDatabinding.etUsername.setText(mKeyBean.getName());
        mDatabinding.tvStarttime.setText(mFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getBegin_time()) * 1000)));
        mDatabinding.tvEndtime.setText(mFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getEnd_time()) * 1000)));
        mDatabinding.tvClockStart.setText(timeFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getBegin_time()) * 1000)));
        mDatabinding.tvClock.setText(timeFormat.format(new Date(Long.valueOf(mKeyBean.getValid_time().getEnd_time()) * 1000)));
        // Only the exact string "1" checks the switch; null, empty or any other value leaves it
        // off.
        if (!TextUtils.isEmpty(mKeyBean.getShare()) && (mKeyBean.getShare().equals("1")))
            mDatabinding.switchTemp.setChecked(true);
        else
            mDatabinding.switchTemp.setChecked(false);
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
                    // The loading flag is cleared before validation and set again only in
                    // changeKeysRequest, so any early return below leaves it false.
                    mDatabinding.btnShare.isLoading = false;
                    originalStartTime = totalFormat.parse(originalStart).getTime() / 1000;
                    originalEndTime = totalFormat.parse(originalEnd).getTime() / 1000;
                    mStarttime = totalFormat.parse(mDatabinding.tvStarttime.getText().toString() + " " + mDatabinding.tvClockStart.getText().toString()).getTime() / 1000;
                    mEndtime = totalFormat.parse(mDatabinding.tvEndtime.getText().toString() + " " + mDatabinding.tvClock.getText().toString()).getTime() / 1000;
                    // Formatting today to "yyyy-MM-dd" and parsing it back gives midnight of
                    // today. The end check therefore rejects only ends at or before the start of
                    // today; an end earlier today still passes.
                    long nowTime = mFormat.parse(mFormat.format(new Date())).getTime() / 1000;
                    mPhone = mDatabinding.tvPhone.getText().toString().trim();
                    mKeyname = mDatabinding.etUsername.getText().toString().trim();
                    if (TextUtils.isEmpty(mKeyname)) {
                        showToast(getString(R.string.str_username_hint));
                        return;
                    }
                    // A start equal to the end is accepted; only a start strictly later than the
                    // end is rejected.
                    if (mStarttime > mEndtime) {
                        showToast(getString(R.string.str_time_error));
                        return;
                    }
                    if (mEndtime <= nowTime) {
                        showToast(getString(R.string.str_time_error_end));
                        return;
                    }
                    // The name is compared using the untrimmed field text, while mKeyname is
                    // trimmed. The switch is compared with whether the original share equals "1".
                    // When all four match, only a toast appears and no request is sent.
                    if (originalStartTime == mStarttime && originalEndTime == mEndtime
                            && mKeyBean.getName().equals(String
                            .valueOf(mDatabinding.etUsername.getText())) && mDatabinding.switchTemp.isChecked() == ("1".equals(mKeyBean.getShare()))) {
                        showToast(getResources().getString(R.string.str_key_no_change));
                    } else
                        changeKeysRequest();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private void changeKeysRequest() {
        mDatabinding.btnShare.isLoading = true;
        // Net locks and net gatebans get ModifyLockBleKeyRequest without a share flag; every other
        // device gets ModifyBluKeyPermisRequest with share "1" or "0". The key id and phone always
        // come from the original bean, not from the form.
        if (mCurrentDevice.isNetLock() || mCurrentDevice.isNetGateban()) {
            ModifyLockBleKeyRequest request = new ModifyLockBleKeyRequest();
            request.setDeviceid(mDeviceid);
            ModifyLockBleKeyRequest.ModifyingBean bean = new ModifyLockBleKeyRequest.ModifyingBean();
            bean.setBle_key_id(mKeyBean.getBle_key_id());//固定 修改的蓝牙钥匙Id
            bean.setPhone(mKeyBean.getPhone());//蓝牙钥匙所属的手机
            bean.setName(mKeyname);//修改的名称
            ModifyLockBleKeyRequest.ModifyingBean.ValidTimeBean valid_time = new ModifyLockBleKeyRequest.ModifyingBean.ValidTimeBean();
            // The seconds are sent as decimal strings, for example 1700000000 becomes
            // "1700000000".
            valid_time.setBegin_time(mStarttime + "");//更改的开始时间（秒）
            valid_time.setEnd_time(mEndtime + "");//更改的结束时间（秒）
            bean.setValid_time(valid_time);
            request.setModifying(bean);
            mLockPresenter.modifyLockBleAction(request);
        } else {
            ModifyBluKeyPermisRequest request = new ModifyBluKeyPermisRequest();
            request.setDeviceid(mDeviceid);
            ModifyBluKeyPermisRequest.ModifyingBean bean = new ModifyBluKeyPermisRequest.ModifyingBean();
            bean.setBle_key_id(mKeyBean.getBle_key_id());//固定 修改的蓝牙钥匙Id
            bean.setPhone(mKeyBean.getPhone());//蓝牙钥匙所属的手机
            bean.setName(mKeyname);//修改的名称
            bean.setShare(mDatabinding.switchTemp.isChecked() ? "1" : "0");//“1”，是。”0“，否
            ModifyBluKeyPermisRequest.ModifyingBean.ValidTimeBean valid_time = new ModifyBluKeyPermisRequest.ModifyingBean.ValidTimeBean();
            valid_time.setBegin_time(mStarttime + "");//更改的开始时间（秒）
            valid_time.setEnd_time(mEndtime + "");//更改的结束时间（秒）
            bean.setValid_time(valid_time);
            request.setModifying(bean);
            mPresenter.modifyBluKeyPermisAction(request);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_starttime:
                showDatePicker(true);
                break;
            case R.id.tv_endtime:
                showDatePicker(false);
                break;
        }
    }

    /**
     * The listener reads mIsStartTime at the moment of selection, so one picker can serve both
     * fields as long as this method sets the flag before each show.
     */
    private void showDatePicker(boolean isStartTime) {
        mIsStartTime = isStartTime;
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setTime(new Date());
            mPvTime.setCyclic(true);
            mPvTime.setCancelable(true);
            //时间选择后回调
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    if (mIsStartTime) {
                        mDatabinding.tvStarttime.setText(mFormat.format(date));
                        mDatabinding.tvClockStart.setText(timeFormat.format(date));
                    } else {
                        mDatabinding.tvEndtime.setText(mFormat.format(date));
                        mDatabinding.tvClock.setText(timeFormat.format(date));
                    }
                }
            });
        }
        // The picker opens at the field's current value; if that text cannot be parsed, it falls
        // back to now.
        try {
            if (mIsStartTime) {
                mPvTime.setTime(totalFormat.parse(mDatabinding.tvStarttime.getText().toString() + " " + mDatabinding.tvClockStart.getText().toString()));
            } else {
                mPvTime.setTime(totalFormat.parse(mDatabinding.tvEndtime.getText().toString() + " " + mDatabinding.tvClock.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        // The keyboard opened for the name field is dismissed so it does not cover the picker.
        View focus = getCurrentFocus();
        if (focus != null) {
            mInputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mPvTime.show();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // The button is reset on the error path too, so the user can submit again.
        mDatabinding.btnShare.resetButton();
        showToast(errorMsg);
    }

    @Override
    public void notifyChangeKey(SimpleResult response) {
        mDatabinding.btnShare.resetButton();
        // Errcode "0" means success. Any other code goes to HttpErrorHandler together with the
        // server message, or a generic message when that is null.
        if (!response.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(response.getErrcode(), response.getErrmsg() != null ? response.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        showSuccessDialog();
    }

    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_change_bluekey_success));
        // The dismiss listener is attached to the shared prompt right after it is shown; closing
        // the prompt finishes this screen.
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
        mPresenter.release();
    }

    @Override
    public void notifymodifyLockBle(SimpleResult response) {
        mDatabinding.btnShare.resetButton();
        if (!response.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(response.getErrcode(), response.getErrmsg() != null ? response.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        showSuccessDialog();
    }
}
