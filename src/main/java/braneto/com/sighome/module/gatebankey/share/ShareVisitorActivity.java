/*
 * Lets the user share a device's Bluetooth key with a visitor for a chosen time window. onCreate
 * reads the device from the intent and fills a default window from now to 24 hours later. The two
 * time fields open one shared picker that keeps the window to at most 31 days. The contacts button
 * asks for READ_CONTACTS and then opens the system contact picker, whose result fills the name and
 * phone fields. The share button checks the inputs, builds an AdminShareBluetoothKeyRequest and
 * hands it to the presenter, which answers through showErrorMsg or notifyShareKeys; mStarttime and
 * mEndtime hold the window in epoch seconds and are re-read from the text fields before each use.
 */
package braneto.com.sighome.module.gatebankey.share;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityShareVisitorBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.module.gateban.present.ShareGateBanKeyPresenter;
import braneto.com.sighome.module.gateban.present.impl.ShareGateBanKeyPresenterImpl;
import braneto.com.sighome.module.gateban.view.ShareGateBanKeyView;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class ShareVisitorActivity extends BaseActivity implements View.OnClickListener, ShareGateBanKeyView {

    /**
     * Request code for the READ_CONTACTS prompt; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int CONTACTS_CODE = 1;
    private InputMethodManager mInputManager;
    private TimePickerView mPvTime;
    private ActivityShareVisitorBinding mDatabinding;
    /**
     * Set by showDatePicker before the picker opens, so the single listener created once knows
     * which field the chosen time belongs to.
     */
    private boolean mIsStartTime = false;
    /**
     * Minute precision in the device's default time zone, so every time parsed back from a text
     * field has zero seconds.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Both bounds are epoch seconds, since each parsed time is divided by 1000.
     */
    private long mStarttime;
    private long mEndtime;
    private String mPhone;
    private String mKeyname;
    private ShareGateBanKeyPresenter mPresenter;
    /**
     * Device passed in as the "extra_gateban" extra; shareKeysRequest takes its device id.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_share_visitor);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.setTitle(getResources().getString(R.string.str_share_key));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mPresenter = new ShareGateBanKeyPresenterImpl(this);
        mDatabinding.tvStarttime.setText(mFormat.format(new Date()));
        // The default end time is now plus 86,400,000 ms, exactly 24 hours after the start shown
        // above.
        mDatabinding.tvEndtime.setText(mFormat.format(new Date(new Date().getTime() + (24 * 60 * 60 * 1000))));
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initEvent();
        if (BaseApplication.getInstance().isSchoolType()) {
            mDatabinding.etPhonenum.setHint(R.string.str_user_name_empty_school);
        } else {
            mDatabinding.etPhonenum.setHint(R.string.str_user_name_empty);

        }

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
        mDatabinding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpermission();


            }
        });

        mDatabinding.btnShare.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {

                try {
                    // Set to false first; only shareKeysRequest sets it back to true, and only
                    // when a request is actually sent.
                    mDatabinding.btnShare.isLoading = false;
                    mStarttime = mFormat.parse(mDatabinding.tvStarttime.getText().toString()).getTime() / 1000;
                    mEndtime = mFormat.parse(mDatabinding.tvEndtime.getText().toString()).getTime() / 1000;
                    mPhone = mDatabinding.etPhonenum.getText().toString().trim();
                    mKeyname = mDatabinding.etUsername.getText().toString().trim();
                    // Checks run in a fixed order and only the first failing one shows a toast:
                    // phone format, non-empty key name, start before end, end after currentTime,
                    // and not the user's own phone.
                    if (StringUtils.isPhoneNumberValid(mPhone) == false) {
                        showToast(getString(R.string.str_user_name_valid));
                    } else if (TextUtils.isEmpty(mKeyname)) {
                        showToast(getString(R.string.str_username_hint));
                    } else if (mStarttime >= mEndtime) {
                        showToast(getString(R.string.str_time_error));
                    } else if (mEndtime <= currentTime) {
                        showToast(getString(R.string.str_time_error_end));

                    } else {
                        // Compares against the logged-in user's phone, so a key cannot be shared
                        // with its owner.
                        if (BaseApplication.getInstance().getPhone().equals(mPhone)) {

                            showToast("无法给自己分享蓝牙钥匙");

                        } else {
                            shareKeysRequest();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Evaluated once when the activity is constructed, in epoch seconds. The share check and the
     * picker clamp both compare against this value.
     */
    long currentTime = new Date().getTime() / 1000;

    /**
     * Sends nothing unless hasBleKey accepts the device id. The key id comes from
     * BaseApplication.mBLueKeysMap under the same device id, and the request lists exactly one
     * shared person.
     */
    private void shareKeysRequest() {
        if (hasBleKey(mCurrentDevice.getDeviceid())) {
            mDatabinding.btnShare.isLoading = true;
            AdminShareBluetoothKeyRequest adminShare = new AdminShareBluetoothKeyRequest();
            adminShare.setDeviceid(mCurrentDevice.getDeviceid());
            adminShare.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
            AdminShareBluetoothKeyRequest.SettingBean settingBean = new AdminShareBluetoothKeyRequest.SettingBean();
            AdminShareBluetoothKeyRequest.SettingBean.ValidTimeBean validTime = new AdminShareBluetoothKeyRequest.SettingBean.ValidTimeBean();
            // Both times are sent as decimal strings of epoch seconds.
            validTime.setBegin_time(mStarttime + "");
            validTime.setEnd_time(mEndtime + "");
            settingBean.setValid_time(validTime);
            List<AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean> persons = new ArrayList<>();
            AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean shared_persons = new AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean();
            shared_persons.setName(mKeyname);
            shared_persons.setPhone(mPhone);
            persons.add(shared_persons);
            settingBean.setShared_persons(persons);
            adminShare.setSetting(settingBean);
            mPresenter.shareBlueKeysAction(adminShare);
        }
    }

    /**
     * The rows read from either query are not used; each cursor is only closed. The contact picker
     * is launched with request code 0 whatever the queries return.
     */
    private void handleContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        //游标
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (!cursor.moveToNext()) {
            cursor.close();
            // When the phone contacts query returns no first row, a second query runs against
            // another provider URI.
            Uri sInner = Uri.parse("content://icc/adn");
            cursor = getContentResolver().query(sInner, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }
        startActivityForResult(
                new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI), 0);
    }

    private void checkpermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_CODE);
            } else {
                handleContacts();
            }
        } else {

            handleContacts();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is handled here; the result's data URI identifies the
        // picked contact.
        if (resultCode == RESULT_OK) {
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = getContentResolver();
                //联系人的Uri
                Uri contactData = data.getData();
                cursor = contentResolver.query(contactData,
                        null,
                        null,
                        null,
                        null);
                String name = "";
                String number = "";
                //获取联系人信息
                if (cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // The contact's _ID selects its phone rows from the Phone table in the query
                    // below.
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    Uri phoneDataUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    Cursor phones = contentResolver.query(phoneDataUri, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    // Every phone row overwrites both fields, so the last number of the contact
                    // stays in the form.
                    while (phones.moveToNext()) {
                        number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        mDatabinding.etUsername.setText(name);
                        // Spaces and hyphens are removed, then "+86" is dropped. For example, "+86
                        // 138-0000-0000" becomes "+8613800000000" and then "13800000000".
                        String phoneNumber = number.replace(" ", "").replace("-", "");

                        if (phoneNumber.startsWith("+86")) {
                            phoneNumber = phoneNumber.replace("+86", "");
                        }
                        mDatabinding.etPhonenum.setText(phoneNumber);
                        // Puts the cursor after the last digit.
                        mDatabinding.etPhonenum.setSelection(phoneNumber.length());
                    }
                    phones.close();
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CONTACTS_CODE) {
            if (permissions != null && permissions.length > 0) {
                if (grantResults != null && grantResults.length > 0) {
                    // Any one denied permission hands off to PermissionUtils.toPermission and
                    // stops. The contacts flow starts only when every result is granted.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.toPermission(permissions[i], this);
                            return;
                        }
                    }
                    handleContacts();
                }
            }
        }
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
     * The picker is created lazily and reused. Its listener reads mIsStartTime at selection time,
     * so this call must set the flag before showing it.
     */
    private void showDatePicker(boolean isStartTime) {
        this.mIsStartTime = isStartTime;
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);//循环显示时间
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    try {
                        if (mIsStartTime) {
                            // Formatting and re-parsing truncates the chosen date to whole minutes
                            // before converting it to seconds. The other bound is re-read from its
                            // text field.
                            mStarttime = mFormat.parse(mFormat.format(date.getTime())).getTime() / 1000;
                            mEndtime = mFormat.parse(mDatabinding.tvEndtime.getText().toString()).getTime() / 1000;
                        } else {
                            mStarttime = mFormat.parse(mDatabinding.tvStarttime.getText().toString()).getTime() / 1000;
                            mEndtime = mFormat.parse(mFormat.format(date.getTime())).getTime() / 1000;
                        }

                        // Window cap is 31 days (2,678,400 s). When the start is before
                        // currentTime, the end is capped at currentTime plus 31 days; otherwise it
                        // is capped at the start plus 31 days. For example, a start at T with an
                        // end at T plus 40 days moves the end to T plus 31 days.
                        if (mStarttime < currentTime) {
                            if (currentTime + (24 * 3600 * 31) < mEndtime) {
                                mEndtime = currentTime + (24 * 3600 * 31);
                                // The end field is rewritten here even when the start was the
                                // field being picked, so the clamped end stays in the form.
                                mDatabinding.tvEndtime.setText(mFormat.format(new Date(mEndtime * 1000)));
                                showToast("钥匙有效时间最长为31天");
                            }
                        } else if (mStarttime + (24 * 3600 * 31) < mEndtime) {

                            mEndtime = mStarttime + (24 * 3600 * 31);
                            mDatabinding.tvEndtime.setText(mFormat.format(new Date(mEndtime * 1000)));
                            showToast("钥匙有效时间最长为31天");
                        }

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
        try {

            // Opens the picker at the field's current value; if the text cannot be parsed it falls
            // back to the present time.
            if (mIsStartTime)
                mPvTime.setTime(mFormat.parse(mDatabinding.tvStarttime.getText().toString()));
            else
                mPvTime.setTime(mFormat.parse(mDatabinding.tvEndtime.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        // Hides the soft keyboard using the focused view's window token before the picker is
        // shown.
        mInputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软件盘
        mPvTime.show();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Resets the share button so another submit is possible after a failure.
        mDatabinding.btnShare.resetButton();
        showToast(errorMsg);
    }


    @Override
    public void notifyShareKeys(ShareBlueKeyResult result) {
        mDatabinding.btnShare.resetButton();
        // Top-level errcode "0" means success. Otherwise the first failed_list entry decides: if
        // its errcode is "0", the top-level code and message are reported; if not, that entry's
        // own code and message are. A null message is replaced by the generic error string.
        if (result.getErrcode().equals("0")) {
            showSuccessDialog();
        } else {
            if (result.getFailed_list().get(0).getErrcode().equals("0")) {
                HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            } else {
                HttpErrorHandler.handlerError(result.getFailed_list().get(0).getErrcode(), result.getFailed_list().get(0).getErrmsg() != null ? result.getFailed_list().get(0).getErrmsg() : getString(R.string.str_normal_error), true, this);
            }
        }
    }


    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_show_success));
        // Dismissing the success dialog closes this screen.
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
