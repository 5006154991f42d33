/*
 * Shares a numeric code key for a network lock: the form collects a recipient phone, an optional
 * key name, an optional six-digit code and a validity date range. On submit the values are
 * checked, packed into an AddNetLockCodeKeyRequest and handed to the presenter, which answers
 * through addNetLockErrorMsg or notifyAddNetLockCodeKey. A contacts permission check and the
 * system contact picker can fill the phone and name fields, with the picked row read in
 * onActivityResult. Dates live only as text in two TextViews and are parsed back to epoch seconds
 * on submit. One lazily built date picker serves both fields, and mIsStartTime chooses which field
 * it writes.
 */
package braneto.com.sighome.module.codekeyshare;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityNetlockShareCodekeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.present.AddNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.impl.AddNetLockCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.view.AddNetLockCodeKeyView;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class NetLockCodeShareActivity extends BaseActivity implements View.OnClickListener, AddNetLockCodeKeyView {
    /**
     * Request code passed with the contacts permission request in checkpermission.
     */
    private static final int CONTACTS_CODE = 1;
    private ActivityNetlockShareCodekeyBinding mDatabinding;
    private AddNetLockCodeKeyPresent mPresent;
    /**
     * When false, the toolbar back arrow shows a toast instead of finishing; it starts true and
     * notifyAddNetLockCodeKey sets it true again.
     */
    private boolean isAllowBack = true;
    /**
     * Phone, name and code are captured by the submit handler and later read by
     * shareCodeKeyRequest, so the request carries exactly the values that passed validation.
     */
    private String mPhone;
    private String mKeyname;
    private String mCode;

    /**
     * Device passed in through the "extra_gateban" intent extra; only its device id is sent with
     * the request.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * Day-only pattern, so parsing a field yields local midnight of that day and both validity
     * bounds fall on day boundaries.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Start and end in epoch seconds (parsed milliseconds divided by 1000), set on each submit.
     */
    private long mStarttime;
    private long mEndtime;
    /**
     * Tells the shared picker's listener which text field receives the selected date.
     */
    private boolean mIsStartTime = false;
    /**
     * Created on the first showDatePicker call and reused afterwards.
     */
    private TimePickerView mPvTime;
    private InputMethodManager mInputManager;
    private AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_netlock_share_codekey);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.setTitle(getResources().getString(R.string.str_share_codekey));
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
        // The default range runs from today to tomorrow: 60 * 60 * 24 * 1000 = 86,400,000 ms, one
        // day, which still fits in int arithmetic before being added to the long.
        mDatabinding.tvStarttime.setText(mFormat.format(new Date()));
        mDatabinding.tvEndtime.setText(mFormat.format(new Date(new Date().getTime() + 60 * 60 * 24 * 1000)));
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mPresent = new AddNetLockCodeKeyPresentImpl(this);
        initEvent();
        // The phone field's hint text depends on whether the application runs in school mode.
        if (BaseApplication.getInstance().isSchoolType()) {
            mDatabinding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
        } else {
            mDatabinding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        }
    }

    private void initEvent() {
        // Limits the code field to six characters, matching the six-digit check on submit.
        mDatabinding.wetPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mDatabinding.tvStarttime.setOnClickListener(this);
        mDatabinding.tvEndtime.setOnClickListener(this);
        mDatabinding.btnSure.pressed();
        mDatabinding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpermission();
            }
        });
        mDatabinding.btnSure.setmListener(new LoginButton.OnSubmitListener() {

            @Override
            public void onclick() {
                try {
                    // Loading is cleared first so that every early return leaves the button idle;
                    // it is set true only after a request goes out directly.
                    mDatabinding.btnSure.isLoading = false;
                    // Both dates are parsed back from the displayed text; a ParseException aborts
                    // the whole submit and is only logged.
                    mStarttime = mFormat.parse(mDatabinding.tvStarttime.getText().toString()).getTime() / 1000;
                    mEndtime =  mFormat.parse(mDatabinding.tvEndtime.getText().toString()).getTime() / 1000;
                    mPhone = mDatabinding.wetUser.getText().toString().trim();
                    mKeyname = mDatabinding.wetName.getText().toString().trim();
                    mCode = mDatabinding.wetPass.getText().toString().trim();
                    if (!StringUtils.isPhoneNumberValid(mPhone)) {
                        showToast(getString(R.string.str_user_name_valid));
                        return;
                    }
                    if (StringUtils.isEmpty(mPhone)) {
                        showToast(getString(R.string.str_user_name_empty));
                        return;
                    }
                    // Empty name and code become "", so the request always carries strings.
                    if (TextUtils.isEmpty(mKeyname)) {
                        mKeyname = "";
                    }
                    if (TextUtils.isEmpty(mCode)) {
                        mCode = "";
                    }
                    // A non-empty code must be all digits and exactly six long, e.g. "12345" or
                    // "12a456" is rejected; an empty code passes here and leads to the
                    // confirmation dialog below.
                    if (!TextUtils.isEmpty(mCode) && (!StringUtils.isNumeric(mCode) || mCode.length() != 6)) {
                        showToast(getString(R.string.str_six_code_hint));
                        return;
                    }
                    // End must be strictly later than start, so picking the same day for both is
                    // rejected.
                    if (mStarttime >= mEndtime) {
                        showToast(getString(R.string.str_time_error));
                        return;
                    }
                    // Formatting now and parsing it back drops the time of day, giving today's
                    // midnight in seconds; thus a start of today passes, while the end must be
                    // tomorrow or later.
                    long timestamp = mFormat.parse(mFormat.format(new Date())).getTime() / 1000;
                    if (mEndtime <= timestamp) {
                        showToast(getString(R.string.str_time_error_end));
                        return;
                    }
                    if (mStarttime < timestamp) {
                        showToast(getString(R.string.str_time_error_start));
                        return;
                    }
                    // Without a code the user must confirm before anything is sent; with one the
                    // request is sent at once.
                    if (TextUtils.isEmpty(mCode)) {
                        showDialog();
                    } else {
                        shareCodeKeyRequest();
                        mDatabinding.btnSure.isLoading = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The dialog is kept in a field so its button listeners can dismiss it; the positive button
     * sends the request and then dismisses, the negative one only dismisses.
     */
    private void showDialog() {
        dialog = new AlertDialog(this).builder()
                .setMsg(getString(R.string.str_no_netnum_key))
                .setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareCodeKeyRequest();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Builds the nested request: device id, then send_setting holding name, phone, code, the
     * not-single-use flag and valid_time with begin and end as decimal strings of epoch seconds.
     * It reads the fields filled by the submit handler, so it must run only after that handler has
     * validated them.
     */
    private void shareCodeKeyRequest() {
        AddNetLockCodeKeyRequest request = new AddNetLockCodeKeyRequest();
        request.setDeviceid(mCurrentDevice.getDeviceid());
        AddNetLockCodeKeyRequest.SendSettingBean sendSettingBean = new AddNetLockCodeKeyRequest.SendSettingBean();
        sendSettingBean.setName(mKeyname);
        sendSettingBean.setPhone(mPhone);
        sendSettingBean.setDigital_code(mCode);
        sendSettingBean.setSingle_use(AddNetLockCodeKeyRequest.SendSettingBean.NOT_SINGLE_USE);
        AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean validTimeBean = new AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean();
        validTimeBean.setBegin_time(mStarttime + "");
        validTimeBean.setEnd_time(mEndtime + "");
        sendSettingBean.setValid_time(validTimeBean);
        request.setSend_setting(sendSettingBean);
        mPresent.addNetLockCodeKeyAction(request);
    }

    /**
     * On API 23 and later both read and write contacts permissions must already be granted to open
     * the picker; otherwise both are requested with CONTACTS_CODE. Below API 23 the picker opens
     * directly.
     */
    private void checkpermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                handleContacts();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, CONTACTS_CODE);
            }
        } else {
            handleContacts();
        }
    }

    /**
     * Probes the phone contacts provider and, when it returns no rows, the SIM contact provider,
     * closing the cursor without reading rows, then launches the contact picker with request code
     * 0, whose result arrives in onActivityResult.
     */
    private void handleContacts() {
        final Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        final String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (!cursor.moveToNext()) {
            cursor.close();
            final Uri simUir = Uri.parse("content://icc/adn");
            cursor = getContentResolver().query(simUir, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only the result code RESULT_OK (-1) is handled.
        if (resultCode == RESULT_OK) {//-1
            Cursor cursor = null;
            try {
                final ContentResolver resolver = getContentResolver();
                cursor = resolver.query(data.getData(), null, null, null, null);
                if (cursor.moveToNext()) {
                    // The picked contact row supplies the display name and _ID, and the _ID is
                    // then matched against CONTACT_ID to look up that contact's phone numbers.
                    final String disPlayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    final String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                    // Each number row overwrites both fields, so when a contact has several
                    // numbers the last row returned wins.
                    while (phone.moveToNext()) {
                        final String mPhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        mDatabinding.wetName.setText(disPlayName);
                        // Spaces and hyphens are removed and a leading "+86" is replaced, e.g.
                        // "+86 123-4567" becomes "1234567".
                        String phonestr = mPhoneNumber.replace(" ", "").replace("-", "");
                        if (phonestr.startsWith("+86")) {
                            phonestr = phonestr.replace("+86", "");
                        }
                        mDatabinding.wetUser.setText(phonestr);
                    }
                    phone.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both date fields route to the same picker, differing only in the flag.
        switch (v.getId()) {
            case R.id.tv_starttime:
                showDatePicker(true);
                break;
            case R.id.tv_endtime:
                showDatePicker(false);
                break;
        }
    }

    private void showDatePicker(boolean isStart) {
        // Stored before the picker exists because its listener is created only once and reads this
        // flag when a date is selected.
        mIsStartTime = isStart;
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
        // The picker opens on the date currently shown in the target field; unparseable text falls
        // back to today.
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
        // Hides the soft keyboard using the focused view's window token so it does not cover the
        // picker.
        mInputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mPvTime.show();
    }


    /**
     * Failure path: closes the loading dialog, restores the submit button and shows the message as
     * a toast.
     */
    @Override
    public void addNetLockErrorMsg(String msg) {
        dismissLoadingDialog();
        mDatabinding.btnSure.resetButton();
        showToast(msg);

    }

    /**
     * Errcode "0" shows the success prompt; "209" is shown as an already-sent message and finishes
     * the screen on dismiss; any other code goes to HttpErrorHandler with the server message or a
     * generic fallback.
     */
    @Override
    public void notifyAddNetLockCodeKey(SimpleResult result) {
        dismissLoadingDialog();
        mDatabinding.btnSure.resetButton();
        if (!result.getErrcode().equals("0")) {
            isAllowBack = true;
            if (result.getErrcode().equals("209")) {
                SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.msg_sended));
                SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            }
            return;
        }
        showSuccessDialog();
        this.isAllowBack = true;
    }

    /**
     * The activity finishes when the user dismisses the success prompt.
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_share_codekey_success));
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * The presenter is released together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.release();
    }


}
