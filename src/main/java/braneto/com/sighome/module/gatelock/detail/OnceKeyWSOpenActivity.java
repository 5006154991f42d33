/*
 * Sends a one-time remote door-open code for a lock to a phone number. onCreate fixes beginTime to
 * the start of the current minute and creates the presenter and a single reusable request. The
 * send button validates the phone typed into wetUser and passes the filled request to
 * OnceCodePresenter, whose answer comes back through notifyOnceCode or showError. The contacts
 * button checks the READ_CONTACTS permission before opening the system contact picker, and
 * onActivityResult copies a number of the chosen contact into the phone field.
 */
package braneto.com.sighome.module.gatelock.detail;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import braneto.com.sighome.databinding.ActivityOnceKeyWsopenBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.OnceCodeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.present.OnceCodePresenter;
import braneto.com.sighome.module.codekeyshare.present.impl.OnceCodePresenterImpl;
import braneto.com.sighome.module.codekeyshare.view.OnceCodeView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.util.PermissionUtils;

public class OnceKeyWSOpenActivity extends BaseActivity implements OnceCodeView {

    private ActivityOnceKeyWsopenBinding dataBinding;
    private String deviceId;

    private OnceCodePresenter mOnceCodePresenter;
    private OnceCodeRequest request;
    private String mPhone;
    private Date beginTime;
    /**
     * Has minute precision and no seconds, which is what lets onCreate round beginTime down to the
     * whole minute.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_once_key_wsopen);
        dataBinding.setTitle("远程开门");
        setSupportActionBar(dataBinding.layoutToolbar.toolbar);
        StatusBarCompat.compat(this);
        dataBinding.layoutToolbar.toolbar.setNavigationOnClickListener(
                (view) -> finish());

        // Read under the key "deviceId". It is sent unchanged as the request's deviceid.
        deviceId = getIntent().getStringExtra("deviceId");

        dataBinding.btnContacts.setOnClickListener(
                (view) -> toCheckContracts());
        dataBinding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        dataBinding.editPhone.setVisibility(View.VISIBLE);

        dataBinding.btnSend.setOnClickListener((view) -> {
            checkDataFormat();
        });
        // Formatting to "yyyy-MM-dd HH:mm" drops the seconds, and parsing it back below makes
        // beginTime the start of the current minute. For example, 10:42:37 becomes 10:42:00.
        String date = mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis())));
        dataBinding.timeBegin.setText(date);
        // Parsing its own formatted output is expected to succeed. If it throws, the exception is
        // only printed and beginTime stays null.
        try {
            beginTime = new Date(mFormat.parse(date).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataBinding.weekBegin.setText(getString(R.string.str_today));

        mOnceCodePresenter = new OnceCodePresenterImpl(this);

        request = new OnceCodeRequest();
        dataBinding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
    }


    /**
     * The empty check runs before the format check. Either failure shows a toast and sends
     * nothing, so the loading dialog is never shown for bad input.
     */
    private void checkDataFormat() {
        mPhone = dataBinding.wetUser.getText().trim();
        if (TextUtils.isEmpty(mPhone)) {
            showToast(getString(R.string.str_user_name_empty));
            return;
        }

        if (!StringUtils.isPhoneNumberValid(mPhone)) {
            showToast(getString(R.string.str_user_name_valid));
            return;
        }
        requestOnceCode(deviceId);
    }

    /**
     * The same request object is reused, and each send overwrites its fields. begin_time is sent
     * in seconds, so a beginTime of 60000 ms becomes "60".
     */
    private void requestOnceCode(String deviceID) {
        // The loading dialog opened here is dismissed in notifyOnceCode on a response or in
        // showError on failure.
        showLoadingMessage("", true);
        request.setDeviceid(deviceID);
        request.setPhone(mPhone);
        request.setName("示例远程密码");
        request.setBegin_time(beginTime.getTime() / 1000 + "");
        mOnceCodePresenter.onceCodeAction(request);
    }

    @Override
    public void notifyOnceCode(SimpleResult result) {
        dismissLoadingDialog();
        // The literal comes first in the comparison, so a null errcode counts as an error instead
        // of throwing.
        if ("0".equals(result.getErrcode())) {
            SimplePrompt.getIntance().showSuccessMessage(this, "短信信息已发送，请及时查收！");

            // The listener is attached after the prompt is shown. The activity closes only when
            // the user dismisses the success prompt.
            SimplePrompt.getIntance().setDismissListener(dialog -> {
                finish();
            });
        } else {
            // The server message is used when there is one; otherwise the generic error string is
            // passed to HttpErrorHandler.
            HttpErrorHandler.handlerError(result.getErrcode(),
                    (result.getErrmsg() != null) ? (result.getErrmsg()) : getString(R.string.str_normal_error),
                    true, this);
        }
    }

    @Override
    public void showError(String err) {
        dismissLoadingDialog();
        showToast(err);
    }


    /**
     * 检测联系人权限
     */
    private void toCheckContracts() {
        // Request code 112 must match the check in onRequestPermissionsResult, or the result will
        // be ignored.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 112);
        } else {
            handleContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays, as from an interrupted request, do nothing. Every permission must be
        // granted: the first denied one is handed to PermissionUtils.toPermission, and the picker
        // is not opened.
        if (requestCode == 112 && permissions.length > 0 && grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.toPermission(permissions[i], this);
                    return;
                }
            }
            handleContacts();
        }
    }

    private void handleContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] contacts = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(uri, contacts, null, null, null);
        if (!cursor.moveToNext()) {
            Uri simuri = Uri.parse("content://icc/adn");
            cursor.close();
            cursor = getContentResolver().query(simuri, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }
        // onActivityResult does not check request code 0 and acts on any RESULT_OK result.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data.getData() is the picked contact's URI. Its first row's _ID selects that contact's
        // rows in the phone table.
        if (resultCode == RESULT_OK) {
            Cursor cursor = null;
            try {
                ContentResolver reResolver = getContentResolver();
                // 获得联系人的ID号
                cursor = reResolver.query(data.getData(), null, null, null, null);
                if (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    // 获得联系人的电话号码列表
                    Cursor phone = reResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    // 遍历所有的电话号码
                    while (phone.moveToNext()) {
                        String phone_number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Spaces and dashes are removed, then the "+86" prefix, so "+86
                        // 123-4567-8901" becomes "12345678901".
                        phone_number = phone_number.replace(" ", "").replaceAll("-", "");
                        if (phone_number.startsWith("+86")) {
                            phone_number = phone_number.replace("+86", "");
                        }
                        // Each number overwrites the field, so when a contact has several numbers,
                        // the last one returned is left in it.
                        dataBinding.wetUser.setText(phone_number);
                    }
                    phone.close();
                }
            } catch (Exception e) {
                // Any failure while reading the picked contact is printed and leaves the phone
                // field unchanged; finally still closes the contact cursor.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
