/*
 * Lets the user share a Bluetooth key for one device with another person, chosen by phone number
 * and a validity window. onCreate reads the device from the intent and fills the start and end
 * date/time fields with defaults. Tapping the share button parses those fields into epoch seconds,
 * validates the input and builds one of two request types depending on the device kind. The
 * request goes to one of two presenters, and the matching notify callback closes the screen on
 * success. A contact picker, guarded by a runtime permission, can fill the name and phone fields.
 */
package braneto.com.sighome.module.gateban.share;

import android.Manifest;
import android.app.Activity;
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
import braneto.com.sighome.databinding.ActivityShareGatebanekeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.http.model.entity.request.ShareLockBleKeyRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.gateban.present.ShareGateBanKeyPresenter;
import braneto.com.sighome.module.gateban.present.ShareLockBleKeyPresenter;
import braneto.com.sighome.module.gateban.present.impl.ShareGateBanKeyPresenterImpl;
import braneto.com.sighome.module.gateban.present.impl.ShareLockBleKeyPresenterImpl;
import braneto.com.sighome.module.gateban.view.ShareGateBanKeyView;
import braneto.com.sighome.module.gateban.view.ShareLockBleKeyView;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class ShareGateBanKeyActivity extends BaseActivity implements View.OnClickListener, ShareGateBanKeyView, ShareLockBleKeyView {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * run the contact lookup.
     */
    private static final int CONTACTS_CODE = 1;
    private ActivityShareGatebanekeyBinding mDatabinding;

    //start end time
    private long mStarttime;
    /**
     * Both bounds are Unix time in seconds, set by the share button handler just before validation
     * and sent as decimal strings.
     */
    private long mEndtime;
    private TimePickerView mPvTime;
    /**
     * Shared by the single picker listener to decide which field pair a selected date goes to, so
     * showDatePicker must set it before each show.
     */
    private boolean mIsStartTime = false;
    private ShareGateBanKeyPresenter mPresenter;
    /**
     * The start and end values are each split over a date field (this format) and a time field
     * (mTimeFormat), and totalFormat parses the two joined by a space.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
    private SimpleDateFormat totalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
    private String mPhone;
    private String mKeyname;
    /**
     * Comes from the "extra_gateban" intent extra and is used without a null check in onCreate, so
     * callers must always supply it.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    private ShareLockBleKeyPresenter mLockPresenter;
    private InputMethodManager mInputManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDatabinding = DataBindingUtil.setContentView(this, R.layout.activity_share_gatebanekey);
        //got the device
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDatabinding.setTitle(getResources().getString(R.string.str_share_key));
        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        mPresenter = new ShareGateBanKeyPresenterImpl(this);
        mLockPresenter = new ShareLockBleKeyPresenterImpl(this);
        mDatabinding.tvStarttime.setText(mFormat.format(new Date()));
        // The default end is exactly 24 hours from now: opened at 14:30, the start shows today at
        // 14:30 and the end shows tomorrow at 14:30.
        mDatabinding.tvEndtime.setText(mFormat.format(new Date(new Date().getTime() + 1000 * 60 * 60 * 24)));
        mDatabinding.tvLockStart.setText(mTimeFormat.format(new Date()));
        mDatabinding.tvClock.setText(mTimeFormat.format(new Date(new Date().getTime() + 1000 * 60 * 60 * 24)));
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //net lock or code gateban: share switch hidden
        if (!mCurrentDevice.isNetLock() && !mCurrentDevice.isCodeGateban()) {
            mDatabinding.layoutShareOrNot.setVisibility(View.VISIBLE);
        } else {
            mDatabinding.layoutShareOrNot.setVisibility(View.GONE);
        }
        initEvent();
        BaseApplication.getInstance().setEditTextInhibitInputSpace(mDatabinding.etUsername);
        // School builds use a different hint string for the phone field.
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
        // The contacts button is wired separately so the permission check runs before any query.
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
                    // The loading flag is cleared on every tap and set to true only in
                    // shareKeysRequest, so any early return from validation leaves the button
                    // usable again.
                    mDatabinding.btnShare.isLoading = false;
                    // Joins the date and time text, parses it to milliseconds and divides by 1000,
                    // e.g. the start text plus " 14:30" becomes that minute in epoch seconds.
                    mStarttime = totalFormat.parse(mDatabinding.tvStarttime.getText().toString() + " " + mDatabinding.tvLockStart.getText().toString().trim()).getTime() / 1000;
                    mEndtime = totalFormat.parse(mDatabinding.tvEndtime.getText().toString() + " " + mDatabinding.tvClock.getText().toString()).getTime() / 1000;
                    mPhone = mDatabinding.etPhonenum.getText().toString().trim();
                    mKeyname = mDatabinding.etUsername.getText().toString().trim();
                    // The phone format check runs before the emptiness check, so for empty input
                    // the user sees the format message.
                    if (!StringUtils.isPhoneNumberValid(mPhone)) {
                        showToast(getString(R.string.str_user_name_valid));
                        return;
                    }
                    if (StringUtils.isEmpty(mPhone)) {
                        showToast(getString(R.string.str_user_name_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(mKeyname)) {
                        showToast(getString(R.string.str_username_hint));
                        return;
                    }
                    // Equal start and end times are rejected as well as a reversed range.
                    if (mStarttime >= mEndtime) {
                        showToast(getString(R.string.str_time_error));
                        return;
                    }
                    // The reference point is midnight at the start of today, because the current
                    // date is formatted without a time and then parsed back. An end earlier today
                    // is therefore accepted, e.g. an end of 09:00 today passes even when the tap
                    // happens at 15:00.
                    long now = mFormat.parse(mFormat.format(new Date())).getTime() / 1000;
                    if (mEndtime <= now) {
                        showToast(getString(R.string.str_time_error_end));
                        return;
                    }

                    //自己不能给自己分享钥匙
                    if (BaseApplication.getInstance().getPhone().equals(mPhone)) {
                        showToast("无法给自己分享蓝牙钥匙");
                        return;
                    }
                    //share start
                    shareKeysRequest();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Chooses the endpoint by device kind and hands the request to a presenter; the reply comes
     * back through notifyShareLockBleKeys or notifyShareKeys.
     */
    private void shareKeysRequest() {
        //开始分享
        //首先判断是否拥有蓝牙钥匙
        if(!hasBleKey(mCurrentDevice.getDeviceid()))
            return;

        // Set only once validation has passed; each presenter callback calls resetButton.
        mDatabinding.btnShare.isLoading = true;
        // Net locks that are not code gatebans use the lock request with a single recipient. Every
        // other device goes through the admin request.
        if (mCurrentDevice.isNetLock() && !mCurrentDevice.isCodeGateban()) {
            ShareLockBleKeyRequest shareLockkeyRequest = new ShareLockBleKeyRequest();
            shareLockkeyRequest.setDeviceid(mCurrentDevice.getDeviceid());
            ShareLockBleKeyRequest.SendSettingBean shareSettingBean = new ShareLockBleKeyRequest.SendSettingBean();
            ShareLockBleKeyRequest.SendSettingBean.ValidTimeBean validTime = new ShareLockBleKeyRequest.SendSettingBean.ValidTimeBean();
            validTime.setBegin_time(mStarttime + "");
            validTime.setEnd_time(mEndtime + "");
            shareSettingBean.setValid_time(validTime);
            shareSettingBean.setName(mKeyname);
            shareSettingBean.setPhone(mPhone);
            shareLockkeyRequest.setSend_setting(shareSettingBean);
            mLockPresenter.shareLockBleKeyAction(shareLockkeyRequest);
        } else {
            AdminShareBluetoothKeyRequest adminShareBluetoothKeyRequest = new AdminShareBluetoothKeyRequest();
            adminShareBluetoothKeyRequest.setDeviceid(mCurrentDevice.getDeviceid());
            // The admin request also needs the current user's own key id, read from the
            // application-wide map by device id.
            adminShareBluetoothKeyRequest.setBle_key_id(BaseApplication.mBLueKeysMap.get(mCurrentDevice.getDeviceid()).getKeys().getBle_key_id());
            AdminShareBluetoothKeyRequest.SettingBean settingBean = new AdminShareBluetoothKeyRequest.SettingBean();
            AdminShareBluetoothKeyRequest.SettingBean.ValidTimeBean validTime = new AdminShareBluetoothKeyRequest.SettingBean.ValidTimeBean();
            validTime.setBegin_time(mStarttime + "");
            validTime.setEnd_time(mEndtime + "");
            settingBean.setValid_time(validTime);
            List<AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean> list = new ArrayList<>();
            AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean bean = new AdminShareBluetoothKeyRequest.SettingBean.SharedPersonsBean();
            bean.setName(mKeyname);
            bean.setPhone(mPhone);
            // Reads the switch state even for code gatebans, where onCreate hides the switch row.
            // "1" is sent when it is checked and "0" otherwise.
            bean.setShare(mDatabinding.switchTemp.isChecked() ? "1" : "0");
            list.add(bean);
            settingBean.setShared_persons(list);
            adminShareBluetoothKeyRequest.setSetting(settingBean);
            mPresenter.shareBlueKeysAction(adminShareBluetoothKeyRequest);

        }
    }


    /**
     * 处理通讯录
     */
    private void handleContacts() {
        // Probes the phone-contacts provider with only the name and number columns; the rows are
        // not read, and the picker below is what supplies data.
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        //部分手机无法直接取通讯录，只能取出SIM卡的联系人。如果取不出联系人，就到SIM卡里取。
        if (!cursor.moveToNext()) {
            cursor.close();
            Uri uri = Uri.parse("content://icc/adn");
            cursor = getContentResolver().query(uri, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 0 is not checked in onActivityResult, which handles any RESULT_OK result.
        startActivityForResult(intent, 0);
    }


    /**
     * 权限检测
     */
    private void checkpermission() {
        // Before Android 6.0 the permission is granted at install time, so the contact lookup runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // Returns here; the lookup continues from onRequestPermissionsResult if the user
                // grants access.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_CODE);
                return;
            }
        }
        handleContacts();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Cursor cursor = null;
        if (resultCode == Activity.RESULT_OK) {
            try {
                // 获得选中的联系人信息
                ContentResolver resolver = getContentResolver();
                // Queries the contact URI returned by the picker. Any exception in this block,
                // including a null intent, is caught and only logged.
                cursor = resolver.query(data.getData(), null, null, null, null);
                if (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // Phone._ID and the contact table's id share the column name "_id", so this
                    // reads the picked contact's id.
                    String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    //查询该联系人的电话号码
                    Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + ContactId, null, null);
                    while (phone.moveToNext()) {
                        String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        mDatabinding.etUsername.setText(name);
                        // Normalises the number by removing spaces and dashes and then the "+86"
                        // text, e.g. "+86 12-34" becomes "1234".
                        usernumber = usernumber.replace(" ", "").replace("-", "");
                        if (usernumber.startsWith("+86")) {
                            usernumber = usernumber.replace("+86", "");
                        }
                        mDatabinding.etPhonenum.setText(usernumber);
                        mDatabinding.etPhonenum.setSelection(usernumber.length());
                    }
                    phone.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CONTACTS_CODE:
                // An empty result, which can happen when the request is interrupted, is ignored
                // without further action.
                if (permissions == null || permissions.length <= 0 || grantResults == null || grantResults.length <= 0) {
                    return;
                }
                for (int i = 0; i < permissions.length; i++) {
                    // The first denied permission is passed to PermissionUtils.toPermission and
                    // the lookup is skipped.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.toPermission(permissions[i], this);
                        return;
                    }
                }
                handleContacts();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two date fields use this listener; the time fields change only through the
        // picker.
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
     * 显示时间选择器
     *
     * @param isStart true 选择开始时间，false 选择结束时间
     */
    private void showDatePicker(boolean isStart) {
        mIsStartTime = isStart;
        // The picker is built once and reused, and its one listener reads mIsStartTime at
        // selection time to pick which pair of fields to update.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            //时间选择后回调
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // A single selection sets both the date and the time text of the chosen bound.
                    if (mIsStartTime) {
                        mDatabinding.tvStarttime.setText(mFormat.format(date));
                        mDatabinding.tvLockStart.setText(mTimeFormat.format(date));
                    } else {
                        mDatabinding.tvEndtime.setText(mFormat.format(date));
                        mDatabinding.tvClock.setText(mTimeFormat.format(date));
                    }

                }
            });
        }
        try {
            // Opens the picker at the value currently shown in the fields; if they cannot be
            // parsed, it falls back to the current time.
            if (mIsStartTime) {
                mPvTime.setTime(totalFormat.parse(mDatabinding.tvStarttime.getText().toString() + " " + mDatabinding.tvLockStart.getText().toString().trim()));
            } else {
                mPvTime.setTime(totalFormat.parse(mDatabinding.tvEndtime.getText().toString() + " " + mDatabinding.tvClock.getText().toString()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));

        // Hides the soft keyboard using the focused view's window token, so the picker is not
        // covered by the keyboard.
        mInputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mPvTime.show();
    }


    @Override
    public void showErrorMsg(String errmsg) {
        // Re-enables the share button after a presenter error before showing the message.
        mDatabinding.btnShare.resetButton();
        showToast(errmsg);
    }

    @Override
    public void notifyShareKeys(ShareBlueKeyResult shareBlueKeyResult) {
        mDatabinding.btnShare.resetButton();
        if(shareBlueKeyResult.getErrcode().equals("0")){
            showSuccessDialog();
        }else{
            //判断第一个失败项的错误码
            if(!shareBlueKeyResult.getFailed_list().get(0).getErrcode().equals("0")){
                HttpErrorHandler.handlerError(shareBlueKeyResult.getFailed_list().get(0).getErrcode(), shareBlueKeyResult.getFailed_list().get(0).getErrmsg()!=null?shareBlueKeyResult.getFailed_list().get(0).getErrmsg():getString(R.string.str_normal_error),true,this);

            }else{
                HttpErrorHandler.handlerError(shareBlueKeyResult.getErrcode(), shareBlueKeyResult.getErrmsg()!=null?shareBlueKeyResult.getErrmsg():getString(R.string.str_normal_error),true,this);
            }
        }


    }

    /**
     * The screen closes when the success prompt is dismissed, not when it is shown.
     */
    private void showSuccessDialog() {
        SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.str_show_success));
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
        // Both presenters were created in onCreate, so both are released here whichever one was
        // used.
        mPresenter.release();
        mLockPresenter.release();
    }

    @Override
    public void notifyShareLockBleKeys(SimpleResult simpleResult) {
        mDatabinding.btnShare.resetButton();
        if (simpleResult.getErrcode().equals("0")) {
            showSuccessDialog();
        } else {
            if (simpleResult.getErrcode().equals("209")) {
                SimplePrompt.getIntance().showSuccessMessage(this, getString(R.string.msg_sended));
                SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                HttpErrorHandler.handlerError(simpleResult.getErrcode(), simpleResult.getErrmsg() != null ? simpleResult.getErrmsg() : getString(R.string.str_normal_error), true, this);

            }
        }
    }
}
