/*
 * Requests a one-time code for the device passed in the launching intent, for a phone number that
 * the user types or picks from contacts. init fixes the start time once, at the current minute.
 * The send button runs checkTime, which validates the number, shows a loading dialog and calls
 * requestOnceCode; the presenter answers through notifyOnceCode or showError, and both close that
 * dialog. The contacts button first checks READ_CONTACTS, then opens the system contact picker,
 * and onActivityResult copies the chosen number into the phone field.
 */
package braneto.com.sighome.module.codekeyshare;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityOnceKeyPlBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.OnceCodeRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.present.OnceCodePresenter;
import braneto.com.sighome.module.codekeyshare.present.impl.OnceCodePresenterImpl;
import braneto.com.sighome.module.codekeyshare.view.OnceCodeView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class OnceKeyPuroleLightActivity extends BaseActivity implements View.OnClickListener, OnceCodeView {
    private ActivityOnceKeyPlBinding binding;
    /**
     * Read from the "mCurrentDevice" extra in onCreate; requestOnceCode takes the device id from
     * it when send is pressed.
     */
    public DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Minute-precision pattern used both to display the start time and to parse it back, which
     * drops seconds and milliseconds from beginTime.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private TimePickerView mPvTime;
    /**
     * Start of validity sent with the request; assigned only in init and left unchanged if parsing
     * there throws.
     */
    private Date beginTime;
    private OnceCodePresenter mOnceCodePresenter;

    /**
     * Trimmed number captured by checkTime and read by requestOnceCode in the same click, so it
     * matches the field at send time.
     */
    String mPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("mCurrentDevice");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_once_key_pl);
        binding.setTitle("远程开门");
        setSupportActionBar(binding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layChooseBegin.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        // init writes into bound views, so it must run after setContentView has created the
        // binding.
        init();
        binding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkpermission();
            }
        });
        // The presenter gets this activity as its OnceCodeView, so replies return through
        // notifyOnceCode and showError.
        mOnceCodePresenter = new OnceCodePresenterImpl(this);
        binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        binding.wetName.setVisibility(View.GONE);
    }

    private void init() {
        binding.editPhone.setVisibility(View.VISIBLE);
        binding.tvPhone.setVisibility(View.GONE);
        // Caps the code field at 6 characters as the user types.
        binding.wetCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        //初始化密码生效时间
        String beginTime = mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis())));
        binding.timeBegin.setText(beginTime);
        try {
            this.beginTime = new Date(mFormat.parse(beginTime).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start is "now", so the day label is set to today.
        binding.weekBegin.setText(getString(R.string.str_today));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                checkTime();
                break;
        }
    }

    /**
     * 校验手机号，通过后请求密码
     */
    private void checkTime() {
        // Empty and format checks each show a toast and return before the loading dialog appears,
        // so a rejected number leaves no dialog open.
        mPhone = binding.wetUser.getText().trim();
        if (TextUtils.isEmpty(mPhone)) {
            showToast(getString(R.string.str_user_name_empty));
            return;
        }
        if (!StringUtils.isPhoneNumberValid(mPhone)) {
            showToast(getString(R.string.str_user_name_valid));
            return;
        }
        // Closed again by notifyOnceCode or showError once the presenter answers.
        showLoadingMessage("", true);
        requestOnceCode();
    }

    private void requestOnceCode() {
        OnceCodeRequest request = new OnceCodeRequest();
        // The first five characters are replaced by "ICIN_" and the rest is lower-cased, e.g.
        // "ABCDE12F" becomes "ICIN_12f"; a null or empty id sends null, and substring needs an id
        // of at least five characters.
        request.setDeviceid(!TextUtils.isEmpty(mCurrentDevice.getDeviceid()) ? "ICIN_" + mCurrentDevice.getDeviceid().substring(5, mCurrentDevice.getDeviceid().length()).toLowerCase() : null);
        request.setPhone(mPhone);
        request.setName("示例远程密码");
        // Milliseconds are turned into whole seconds as text, e.g. 1700000040000 becomes
        // "1700000040".
        request.setBegin_time(beginTime.getTime() / 1000 + "");
        mOnceCodePresenter.onceCodeAction(request);
    }

    private void checkpermission() {
        // Runtime permission checks exist only from Android 6.0 on; below that the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0以上系统
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // The same request code 112 is matched in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 112);
            } else {
                handleContacts();
            }
        } else {
            handleContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 112) {
            // Empty result arrays do nothing; the first denied permission goes to
            // PermissionUtils.toPermission and stops; the picker opens only when every permission
            // was granted.
            if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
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

    /**
     * 去获取联系人
     */
    private void handleContacts() {

        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        //获取本地手机通讯录联系人信息
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        // If the phone-number query returns no rows, its cursor is closed and a second provider is
        // queried; the rows are not read here, the remaining cursor is closed, and the picker
        // opens either way.
        boolean moveToNext = cursor.moveToNext();
        if (!moveToNext) {
            cursor.close();
            Uri simuri = Uri.parse("content://icc/adn");
            cursor = getContentResolver().query(simuri, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }
        // The picked contact comes back in onActivityResult with request code 0.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the field as it was; any exception is logged and the outer
        // cursor is still closed in finally.
        if (resultCode == Activity.RESULT_OK) {
            Cursor c = null;
            try {
                ContentResolver contentResolver = getContentResolver();

                c = contentResolver.query(data.getData(), null, null, null, null);
                if (c.moveToNext()) {
                    c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // The _ID of the picked contact row filters the phone table by CONTACT_ID to
                    // find that contact's numbers.
                    String contactId = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    //得到手机号码
                    Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    // Every number is normalized and written to the field, so with several numbers
                    // the last one stays; e.g. "+86 123-4567" becomes "1234567".
                    while (phone.moveToNext()) {
                        String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        usernumber = usernumber.replace(" ", "");
                        usernumber = usernumber.replace("-", "");
                        if (usernumber.startsWith("+86")) {
                            usernumber = usernumber.replace("+86", "");
                        }
                        binding.wetUser.setText(usernumber);
                    }
                    phone.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    @Override
    public void notifyOnceCode(SimpleResult result) {
        dismissLoadingDialog();
        // Only errcode "0" counts as success; the prompt's dismiss listener closes this screen
        // once the user has read the message.
        if (result.getErrcode().equals("0")) {
            SimplePrompt.getIntance().showSuccessMessage(this, "短信信息已发送，请及时查收！");
            SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
        } else {
            // Other codes go to HttpErrorHandler with the server message, or the generic error
            // string when it is null.
            HttpErrorHandler.handlerError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Failure path: the loading dialog from checkTime is closed before the message is shown.
        dismissLoadingDialog();
        showToast(errorMessage);
    }
}
