/*
 * Screen that grants a door-lock numeric password to a phone number, either as a time-limited key
 * with a start/end window and an optional 6-digit code, or as a once code with only a start time.
 * The radio group sets keyType, and the send button uses it to pick which check runs; each check
 * validates the form, shows a loading dialog and hands a request to its own presenter. The
 * presenter callbacks at the end dismiss that dialog and close the screen on success. Times live
 * as "yyyy-MM-dd HH:mm" text in the views and are parsed back to epoch seconds on send. A contact
 * picker, reached after a READ_CONTACTS check, can fill in the phone and name.
 */
package braneto.com.sighome.module.codekeyshare;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityWsKeyBinding;
import braneto.com.sighome.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.request.OnceCodeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.present.AddNetLockCodeKeyPresent;
import braneto.com.sighome.module.codekeyshare.present.OnceCodePresenter;
import braneto.com.sighome.module.codekeyshare.present.impl.AddNetLockCodeKeyPresentImpl;
import braneto.com.sighome.module.codekeyshare.present.impl.OnceCodePresenterImpl;
import braneto.com.sighome.module.codekeyshare.view.AddNetLockCodeKeyView;
import braneto.com.sighome.module.codekeyshare.view.OnceCodeView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

/**
 * 门锁密码授权
 */
public class WSKeyPasswordActivity extends BaseActivity implements View.OnClickListener, AddNetLockCodeKeyView, OnceCodeView {
    private ActivityWsKeyBinding binding;
    /**
     * Handles the time-limited request; results come back through addNetLockErrorMsg,
     * notifyAddNetLockCodeKey and showError.
     */
    private AddNetLockCodeKeyPresent mPresent;
    /**
     * Handles the once-code request; success comes back through notifyOnceCode.
     */
    private OnceCodePresenter mOnceCodePresenter;

    /**
     * Values for timeType that tell the shared time picker which text view to write into and read
     * from.
     */
    public static final int KEY_LIMIT_TIME_BEGIN = 0;
    public static final int KEY_LIMIT_TIME_END = 1;
    public static final int KEY_ONCE_TIME = 2;

    /**
     * Values for keyType, which onClick checks to choose between checkLimitTime and checkOnceTime.
     */
    public static final int KEY_TYPE_LIMIT = 0;
    public static final int KEY_TYPE_ONCE = 1;
    /**
     * Starts as LIMIT, so send runs checkLimitTime until btn_once is checked in the radio group.
     */
    private int keyType = KEY_TYPE_LIMIT;

    /**
     * Created on first use in showDatePicker and reused afterwards, so its one select listener
     * must read timeType at selection time.
     */
    private TimePickerView mPvTime;
    private int timeType = KEY_LIMIT_TIME_BEGIN;

    /**
     * Used both to write the time text views and to parse them back, so any text put into those
     * views must keep this exact pattern; seconds are dropped, giving minute precision.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Day-only pattern, used just to compare calendar days in getDateWeek.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    private String deviceId;
    /**
     * Epoch seconds parsed in checkLimitTime; if parsing throws, they keep whatever they held
     * before (0 at first).
     */
    private long mStarttime;
    private long mEndtime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ws_key);
        binding.setTitle("授权数字密码");

        // The hint text depends on the application type reported by BaseApplication.
        if (BaseApplication.getInstance().isSchoolType()){
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
        }else {
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        }

        setSupportActionBar(binding.layoutToolbar.toolbar);
        // The toolbar back arrow closes the screen without sending anything.
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Device the key is granted on; it is copied into both request types unchanged.
        deviceId = getIntent().getStringExtra("deviceId");

        mPresent = new AddNetLockCodeKeyPresentImpl(this);
        mOnceCodePresenter = new OnceCodePresenterImpl(this);

        binding.layoutBegin.setOnClickListener(this);
        binding.layoutEnd.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.layChooseBegin.setOnClickListener(this);
        // Contacts go through the permission check first, and only then through handleContacts.
        binding.btnContact.setOnClickListener(view -> checkpermission());

        binding.editPhone.setVisibility(View.VISIBLE);
        // Caps input at 6 characters; checkLimitTime also requires the text to be all digits and
        // exactly 6 long.
        binding.wetCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        // Default window runs from now to 24 hours later (86,400,000 ms); the L suffix keeps the
        // sum in long arithmetic, and DateUtils turns the millisecond string into a Date before
        // formatting.
        binding.beginTime.setText(mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        binding.timeBegin.setText(mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        binding.endTime.setText(mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis() + 24 * 60 * 60 * 1000L))));
        binding.beginWeekday.setText(getString(R.string.str_today));
        binding.endWeekday.setText(getString(R.string.str_tomorrow));

        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // once here to its intrinsic size.
        Drawable drawable = getResources().getDrawable(R.mipmap.line_below);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // Switching type moves the underline and swaps panels: once shows only its start-time row
        // and hides the window rows and the code field.
        binding.buttonCheck.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btn_once:
                    keyType = KEY_TYPE_ONCE;
                    binding.btnOnce.setCompoundDrawables(null, null, null, drawable);
                    binding.btnTimelimit.setCompoundDrawables(null, null, null, null);
                    binding.linOnceTime.setVisibility(View.VISIBLE);
                    binding.layoutEnd.setVisibility(View.GONE);
                    binding.layoutBegin.setVisibility(View.GONE);
                    binding.wetCode.setVisibility(View.GONE);
                    break;
                case R.id.btn_timelimit:
                    keyType = KEY_TYPE_LIMIT;
                    binding.btnOnce.setCompoundDrawables(null, null, null, null);
                    binding.btnTimelimit.setCompoundDrawables(null, null, null, drawable);
                    binding.linOnceTime.setVisibility(View.GONE);
                    binding.layoutEnd.setVisibility(View.VISIBLE);
                    binding.layoutBegin.setVisibility(View.VISIBLE);
                    binding.wetCode.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // Send validates and submits according to the type currently selected.
                if (keyType == KEY_TYPE_LIMIT) {
                    checkLimitTime();
                } else {
                    checkOnceTime();
                }
                break;
            // Each row opens the shared picker with the constant naming the text view it should
            // fill.
            case R.id.lay_choose_begin:
                showDatePicker(KEY_ONCE_TIME, R.string.str_starttime_title);
                break;
            case R.id.layout_begin:
                showDatePicker(KEY_LIMIT_TIME_BEGIN, R.string.str_starttime_title);
                break;
            case R.id.layout_end:
                showDatePicker(KEY_LIMIT_TIME_END, R.string.str_endtime_title);
                break;
            default:
                break;
        }
    }

    /**
     * 一次性授权检测
     */
    private void checkOnceTime() {
        // Once path: phone must be present and valid, and a name must be given, before anything is
        // sent.
        String phone = binding.wetUser.getText().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.str_user_name_empty));
            return;
        }
        if (!StringUtils.isPhoneNumberValid(phone)) {
            showToast(getString(R.string.str_user_name_valid));
            return;
        }
        if (TextUtils.isEmpty(binding.wetName.getText().trim())) {
            showToast(getString(R.string.str_numcode_hint));
            return;
        }

        // Shown without cancel; only the presenter callbacks dismiss it.
        showLoadingMessage("", false);
        OnceCodeRequest request = new OnceCodeRequest();
        request.setDeviceid(deviceId);
        request.setPhone(phone);
        if (!TextUtils.isEmpty(binding.wetName.getText())) {
            request.setName(binding.wetName.getText());
        } else {
            request.setName("陌生人");
        }
        try {
            // Start time goes as epoch seconds in a string, e.g. 1,700,000,040,000 ms / 1000
            // becomes "1700000040".
            request.setBegin_time(mFormat.parse(binding.timeBegin.getText().toString()).getTime() / 1000 + "");
            mOnceCodePresenter.onceCodeAction(request);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 时间限制检测
     */
    private void checkLimitTime() {
        // Inputs are trimmed; currentTime is in seconds to match mStarttime and mEndtime.
        String phone = binding.wetUser.getText().trim();
        String name = binding.wetName.getText().trim();
        String code = binding.wetCode.getText().trim();
        long currentTime = new Date().getTime() / 1000;

        // Both times are parsed before validation, so the range checks below compare seconds.
        try {
            mStarttime = mFormat.parse(binding.beginTime.getText().toString()).getTime() / 1000;
            mEndtime = mFormat.parse(binding.endTime.getText().toString()).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!StringUtils.isPhoneNumberValid(phone)) {
            showToast(getString(R.string.str_user_name_valid));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.str_numcode_hint));
            return;
        }

        // Start must be strictly earlier: equal minutes, e.g. 10:00 to 10:00, are rejected.
        if (mStarttime >= mEndtime) {
            showToast(getString(R.string.str_time_error));
            return;
        }

        // 密码可不填，填写时必须为6位数字
        if (!(TextUtils.isEmpty(code))) {
            if (!StringUtils.isNumeric(code) || code.length() != 6) {
                showToast(getString(R.string.str_six_code_hint));
                return;
            }
        }


        // Only the end has to be in the future; a start already in the past is accepted.
        if (mEndtime <= currentTime) {
            showToast(getString(R.string.str_time_end_error));
            return;
        }

        showLoadingMessage("", false);
        AddNetLockCodeKeyRequest request = new AddNetLockCodeKeyRequest();
        request.setDeviceid(deviceId);
        AddNetLockCodeKeyRequest.SendSettingBean settingBean = new AddNetLockCodeKeyRequest.SendSettingBean();
        settingBean.setPhone(phone);
        settingBean.setName(name);

        // digital_code is set only when a code was entered and passed the 6-digit check.
        if (!TextUtils.isEmpty(code)) {
            settingBean.setDigital_code(code);
        }

        // The time-limited path always marks the key as not single use, with the validated window
        // in seconds.
        settingBean.setSingle_use(AddNetLockCodeKeyRequest.SendSettingBean.NOT_SINGLE_USE);
        AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean timeBean = new AddNetLockCodeKeyRequest.SendSettingBean.ValidTimeBean();
        timeBean.setBegin_time(mStarttime + "");
        timeBean.setEnd_time(mEndtime + "");
        settingBean.setValid_time(timeBean);

        request.setSend_setting(settingBean);
        mPresent.addNetLockCodeKeyAction(request);
    }

    /**
     * timeType is set before the picker shows, because the listener created below reads it when a
     * time is chosen.
     */
    private void showDatePicker(int type, int titleId) {
        timeType = type;
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            //时间默认选中某个时间
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            // Writes the chosen time and its day label into the views picked by timeType; the else
            // branch covers KEY_ONCE_TIME.
            mPvTime.setOnTimeSelectListener(date -> {
                if (timeType == KEY_LIMIT_TIME_BEGIN) {
                    binding.beginTime.setText(mFormat.format(date));
                    binding.beginWeekday.setText(getDateWeek(date));
                } else if (timeType == KEY_LIMIT_TIME_END) {
                    binding.endTime.setText(mFormat.format(date));
                    binding.endWeekday.setText(getDateWeek(date));
                } else {
                    binding.timeBegin.setText(mFormat.format(date));
                    binding.weekBegin.setText(getDateWeek(date));
                }
            });
        }
        // Preselects the time now shown in the target view; if that text does not parse, the
        // picker falls back to the current time.
        try {
            if (timeType == KEY_LIMIT_TIME_BEGIN) {
                mPvTime.setTime(mFormat.parse(binding.beginTime.getText().toString()));
            } else if (timeType == KEY_LIMIT_TIME_END) {
                mPvTime.setTime(mFormat.parse(binding.endTime.getText().toString()));
            } else {
                mPvTime.setTime(mFormat.parse(binding.timeBegin.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }

        // The title is updated on every call, since the picker instance is shared by all three
        // rows.
        mPvTime.setTitle(getResources().getString(titleId));
        mPvTime.show();
    }

    /**
     * 获取时间的是“今天”还是“明天”
     *
     * @param date 时间
     * @return “今天”、“明天”或星期
     */
    private String getDateWeek(Date date) {
        //当前日期
        String todayDate = mDateFormat.format(new Date());
        // Tomorrow is now plus 24 hours, taken to a day string; e.g. a date on the same calendar
        // day as now yields the "today" label, the next day "tomorrow", and any other the weekday.
        long tomorrowLong = new Date().getTime() + (1000L * 60 * 60 * 24);
        //明天日期
        String tomorrow = mDateFormat.format(new Date(tomorrowLong));
        //设置日期
        String settingDate = mDateFormat.format(date);
        // Weekday labels get two leading spaces; today and tomorrow labels do not.
        String flagDate = "";
        if (todayDate.equals(settingDate)) {
            flagDate = getString(R.string.str_today);
        } else if (settingDate.equals(tomorrow)) {
            flagDate = getString(R.string.str_tomorrow);
        } else {
            flagDate = "  " + DateUtils.getWeekOfDate(date.getTime());
        }
        return flagDate;
    }


    /**
     * 动态权限申请
     */
    private void checkpermission() {
        // Runtime permission exists only from Android M; older versions go straight to the
        // contacts step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 先判断有没有权限 ，没有就在这里进行权限的申请
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                this.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 111);
            } else {
                // 说明已经获取到读取通讯录权限了
                handleContacts();
            }
        } else {
            //这个说明系统版本在6.0之下，不需要动态获取权限。

            handleContacts();
        }
    }

    /**
     *
     * @param requestCode 请求码
     * @param permissions 权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 111 matches the request code used in checkpermission.
        if (requestCode == 111) {
            if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
                // 判断权限是否通过
                for (int i = 0; i < permissions.length; i++) {
                    // The first permission that was not granted goes to PermissionUtils and stops
                    // processing, so handleContacts runs only when every result was granted.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // 如果没有授予该权限，就去提示用户请求
                        PermissionUtils.toPermission(permissions[i], this);
                        return;
                    }
                }
                // 说明权限已经通过，你可以做你需要做的事情
                handleContacts();
            }
        }
    }

    /**
     * 处理通讯录
     */
    private void handleContacts() {
        // Queries the phone-number table and, when it has no rows, the SIM ADN URI instead; the
        // cursor is then closed and the contact picker is launched.
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        if (!cursor.moveToNext()) {
            uri = Uri.parse("content://icc/adn");
            cursor.close();
            cursor = getContentResolver().query(uri, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }

        // The picked contact comes back in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is handled; the request code is not checked.
        if (resultCode == RESULT_OK) {
            // 取得联系人ID
            Cursor cursor = null;
            try {
                //查询联系人
                ContentResolver contentResolver = getContentResolver();
                // The returned URI points at the picked contact's row, which supplies display_name
                // and _id.
                cursor = contentResolver.query(data.getData(), null, null, null,
                        null);
                if (cursor.moveToNext()) {
                    // 取得联系人名称
                    String neme = cursor.getString(cursor.getColumnIndex("display_name"));
                    // 取得联系人id
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    // Fetches every phone row whose CONTACT_ID equals the picked contact's id.
                    Cursor phone = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + " = " + id, null, null);
                    // Each number overwrites the fields, so the last one wins; spaces and dashes
                    // are removed and a leading +86 dropped, e.g. "+86 123-4567-8901" becomes
                    // "12345678901".
                    while (phone.moveToNext()) {
                        // 取得电话号码
                        String phoneNum = phone.getString(phone.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String format = phoneNum.replace(" ", "");
                        String s = format.replace("-", "");
                        if (s.startsWith("+86")) {
                            s = s.replace("+86", "");
                        }
                        binding.wetUser.setText(s);
                        binding.wetName.setText(neme);
                    }
                    phone.close();
                }
            } catch (Exception e1) {
                // Any failure while reading contacts is only logged; finally always closes the
                // contact cursor.
                e1.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 添加网络密码错误接口
     *
     * @param msg 错误信息
     */
    @Override
    public void addNetLockErrorMsg(String msg) {
        // Failure of the time-limited request: the dialog is dismissed and the screen stays open
        // for another try.
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * 添加网络密码成功接口
     *
     * @param simpleResult 实体类
     */
    @Override
    public void notifyAddNetLockCodeKey(SimpleResult simpleResult) {
        // Success shows the server's errmsg text and closes the screen.
        dismissLoadingDialog();
        showToast(simpleResult.getErrmsg());
        finish();
    }

    /**
     * 一次性密码回调
     *
     * @param result 返回结果
     */
    @Override
    public void notifyOnceCode(SimpleResult result) {
        // Once-code success, handled the same way as the time-limited one.
        dismissLoadingDialog();
        showToast(result.getErrmsg());
        finish();
    }

    @Override
    public void showError(String msg) {
        // Shared error callback: dismisses the dialog and keeps the screen open.
        dismissLoadingDialog();
        showToast(msg);
    }
}
