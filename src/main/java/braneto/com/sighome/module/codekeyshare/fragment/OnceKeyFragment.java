/*
 * Collects a phone number, a name and a start time for a one-time code, sends them through a
 * presenter, and reacts to the presenter's answer. The send button runs checkTime, which validates
 * the input, shows a loading message and calls requestOnceCode; the presenter then calls back
 * notifyOnceCode or showError, and both close that loading message. The start time is held in
 * beginTime. init sets it to the current time rounded down to ten minutes, the picker's selection
 * replaces it, and the request sends it in epoch seconds. The contacts button goes through a
 * READ_CONTACTS check to a system contact picker, and its result fills the phone and name fields.
 * The host activity is cast to BaseActivity and, when sending, to ShareTemporaryKeyActivity, so it
 * must be both.
 */
package braneto.com.sighome.module.codekeyshare.fragment;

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
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.common.SimplePrompt;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.FrameOnceKeyBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.OnceCodeRequest;
import braneto.com.sighome.http.model.entity.result.SimpleResult;
import braneto.com.sighome.module.codekeyshare.ShareTemporaryKeyActivity;
import braneto.com.sighome.module.codekeyshare.present.OnceCodePresenter;
import braneto.com.sighome.module.codekeyshare.present.impl.OnceCodePresenterImpl;
import braneto.com.sighome.module.codekeyshare.view.OnceCodeView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class OnceKeyFragment extends BaseFragment implements View.OnClickListener, OnceCodeView {

    private View view;
    private FrameOnceKeyBinding binding;

    public OnceKeyFragment() {

    }

    private static final int CONTACTS_CODE = 1;

    private AlertDialog dialog;
    private InputMethodManager mInputManager;

    private Date beginTime;
    private Date endTime;

    private OnceCodePresenter mOnceCodePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built earlier when the fragment's view is created again, which keeps
        // the binding, the typed text and beginTime as they were.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.frame_once_key, null);
        binding = DataBindingUtil.bind(view);
        mInputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.layChooseBegin.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);

        init();
        binding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpermission();
            }
        });
        // The presenter gets this fragment as its OnceCodeView, so its results come back through
        // notifyOnceCode or showError.
        mOnceCodePresenter = new OnceCodePresenterImpl(this);

        // The phone field's hint depends on the application type reported by BaseApplication.
        if (BaseApplication.getInstance().isSchoolType()) {
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
        } else {
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        }

        return view;
    }

    private void init() {
        binding.editPhone.setVisibility(View.VISIBLE);
        binding.tvPhone.setVisibility(View.GONE);

        // Limits the code field to six characters as the user types.
        binding.wetCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        String beginStr = mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis())));

        // round the minute down to a multiple of ten
        beginStr = beginStr.substring(0, beginStr.length() - 1) + "0";
        // For example, a current time of 14:37 makes the minute text 37 into 30, so the field
        // shows 14:30. Rounding down inside the hour keeps the same day, which is why the label
        // below can be today.
        binding.timeBegin.setText(beginStr);

        try {
            // Both values are parsed back from the rounded text so they match what is displayed,
            // and endTime is 3 600 000 ms (one hour) later. A parse failure is only printed and
            // leaves both fields as they were.
            beginTime = new Date(mFormat.parse(beginStr).getTime());
            endTime = new Date(mFormat.parse(beginStr).getTime() + 60 * 60 * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.weekBegin.setText(getString(R.string.str_today));
    }

    /**
     * Minute-precision pattern used both to show times and to parse them back from the text
     * fields.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Day-only pattern, so two instants format to the same string exactly when they fall on the
     * same calendar day.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_send:
                checkTime();
                break;

            case R.id.lay_choose_begin:
                showDatePicker();
                break;
        }
    }

    /**
     * Trimmed phone number from the latest checkTime call, read afterwards by requestOnceCode.
     */
    String mPhone;

    /**
     * Checks run in order and stop at the first failure with a toast: phone empty, phone format,
     * then name empty. Only when all three pass does the loading message appear and the request go
     * out.
     */
    private void checkTime() {
        mPhone = binding.wetUser.getText().trim();

        if (TextUtils.isEmpty(mPhone)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_user_name_empty));
            return;
        }

        if (!StringUtils.isPhoneNumberValid(mPhone)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_user_name_valid));
            return;
        }

        if (TextUtils.isEmpty(binding.wetName.getText().trim())) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_numcode_hint));
            return;
        }

        ((BaseActivity) getActivity()).showLoadingMessage("", true);

        requestOnceCode();
    }

    private TimePickerView mPvTime;

    private void requestOnceCode() {
        OnceCodeRequest request = new OnceCodeRequest();
        // The device id comes from the host activity's current device, so this fragment must be
        // hosted by ShareTemporaryKeyActivity.
        request.setDeviceid(((ShareTemporaryKeyActivity) getActivity()).mCurrentDevice.getDeviceid());
        request.setPhone(mPhone);
        // Falls back to a fixed default name when the name field is empty.
        if (!TextUtils.isEmpty(binding.wetName.getText())) {
            request.setName(binding.wetName.getText());
        } else {
            request.setName("陌生人");
        }
        // Converts milliseconds to whole seconds and sends them as a decimal string. For example,
        // 90 000 ms becomes "90".
        request.setBegin_time(beginTime.getTime() / 1000 + "");
        mOnceCodePresenter.onceCodeAction(request);
    }

    private void checkpermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // Request code 112 is matched in onRequestPermissionsResult, which opens the
                // contacts only if the user grants the permission.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 112);
            } else {
                handleContacts();
            }
        } else {
            handleContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 112) {
            // Any denied entry hands that permission to PermissionUtils.toPermission and stops. If
            // every entry was granted, the contact picker opens.
            if (permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.toPermission(permissions[i], getActivity());
                        return;
                    }
                }
                handleContacts();
            }
        }
    }

    // 到通讯录中查找
    private void handleContacts() {
        Uri concts = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] IntentProjections = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getActivity().getContentResolver().query(concts, IntentProjections, null, null, null);
        if (!cursor.moveToNext()) {
            cursor.close();
            Uri uri = Uri.parse("content://icc/adn");
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }

        // Opens the system contact picker with request code 0. The chosen contact arrives in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    private void showDatePicker() {

        // The picker is built once and reused. Later calls only re-seed its time and title before
        // showing it.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL, true);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date(), true);
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {

                    // Stores the picked instant as is, without the ten-minute rounding that init
                    // applies.
                    beginTime = date;

                    String todayStr = mDateFormat.format(new Date());
                    // Tomorrow is now plus 24 hours, compared by calendar day through mDateFormat.
                    String tomorrowStr = mDateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000L));
                    String choosedStr = mDateFormat.format(date);

                    String endStr = mDateFormat.format(date.getTime() + 1 * 60 * 60 * 1000L);

                    binding.timeBegin.setText(mFormat.format(date));
                    // The label reads today or tomorrow when the day matches. Any other day shows
                    // the weekday from DateUtils with two leading spaces.
                    if (choosedStr.equals(todayStr)) {
                        binding.weekBegin.setText(getString(R.string.str_today));
                    } else if (choosedStr.equals(tomorrowStr)) {
                        binding.weekBegin.setText(getString(R.string.str_tomorrow));
                    } else {
                        binding.weekBegin.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                    }
                }
            });
        }

        try {
            // Opens the picker at the time currently shown in the field. If that text cannot be
            // parsed, it opens at the current time.
            mPvTime.setTime(mFormat.parse(binding.timeBegin.getText().toString()), true);
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date(), true);
        }

        mPvTime.setTitle(getResources().getString(R.string.str_starttime_title));
        mPvTime.show();
    }

    // 从通讯录查找号码拿到手机号

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any successful activity result is treated as a
        // picked contact.
        if (resultCode == Activity.RESULT_OK) {
            Cursor cursor = null;
            try {
                ContentResolver cr = getActivity().getContentResolver();
                cursor = cr.query(data.getData(), null, null, null, null);
                // Reads the first row of the picked contact for its display name and _ID, then
                // looks up that contact's phone rows by CONTACT_ID.
                if (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null,
                            null);
                    // Each phone row overwrites the phone and name fields, so the last row
                    // returned is the one left on screen.
                    while (phones.moveToNext()) {
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNumber = phoneNumber.replace(" ", "");
                        phoneNumber = phoneNumber.replace("-", "");
                        // Spaces and dashes are removed first. If the number then starts with +86,
                        // every +86 in it is removed. For example, "+86 123-4567" becomes
                        // "1234567".
                        if (phoneNumber.startsWith("+86")) {
                            phoneNumber = phoneNumber.replace("+86", "");
                        }
                        binding.wetUser.setText(phoneNumber);
                        binding.wetName.setText(name);
                    }
                    phones.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The picked-contact cursor is closed here even when reading it threw, and such
                // exceptions are only printed.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void notifyOnceCode(SimpleResult result) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        // An errcode of "0" means success. Any other code goes to HttpErrorHandler, with the
        // server's errmsg when present or a generic error text otherwise.
        if (!result.getErrcode().equals("0")) {
            String message = getString(R.string.str_normal_error);
            if (result.getErrmsg() != null) {
                message = result.getErrmsg();
            }
            HttpErrorHandler.handlerError(result.getErrcode(), message, true, getActivity());
            return;
        }
        SimplePrompt.getIntance().showSuccessMessage(getActivity(), getString(R.string.str_once_code_success));
        // After the success prompt is dismissed, the host activity finishes and closes the sharing
        // screen.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void showError(String error) {
        ((BaseActivity) getActivity()).dismissLoadingDialog();
        ((BaseActivity) getActivity()).showToast(error);
    }
}
