/*
 * Collects a phone number, a name, an optional six-digit code and a begin and end time, validates
 * them, and passes them to the host ShareTemporaryKeyActivity's shareCodeKeyRequest with the
 * NOT_SINGLE_USE setting. The text of the two time fields is the source of truth. init fills them
 * with now and now plus 24 hours, the shared picker rewrites whichever field mIsStartTime selects,
 * and checkTime parses both back into epoch seconds. When no code is entered, devices for which
 * isNetLock or isThridLock is true get a confirmation dialog that sends without a code, and other
 * devices are refused. The contacts button goes through a READ_CONTACTS check to a system contact
 * picker that fills the phone and name fields.
 */
package braneto.com.sighome.module.codekeyshare.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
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

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.FrameTimelimitBinding;
import braneto.com.sighome.http.model.entity.request.AddNetLockCodeKeyRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.codekeyshare.ShareTemporaryKeyActivity;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class TimeLimitFragment extends BaseFragment implements View.OnClickListener{

    private View view;
    private FrameTimelimitBinding binding;

    public TimeLimitFragment(){

    }

    private static final int CONTACTS_CODE = 1;

    private AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built earlier when the fragment's view is created again, which keeps
        // the binding and the entered values.
        if(view!=null){
            return view;
        }

        view = inflater.inflate(R.layout.frame_timelimit,null);
        binding = DataBindingUtil.bind(view);
        // The begin and end rows both open the same picker, and onClick tells it which field to
        // write.
        binding.layoutBegin.setOnClickListener(this);
        binding.layoutEnd.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);

        init();
        binding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpermission();
            }
        });
        if (BaseApplication.getInstance().isSchoolType()){
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
        }else {
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        }
        return view;
    }

    private void init() {
        binding.editPhone.setVisibility(View.VISIBLE);
        binding.tvPhone.setVisibility(View.GONE);

        // Limits the code field to six characters as the user types, and checkTime still verifies
        // the length and that the code is numeric.
        binding.wetCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        // The minute-precision pattern drops seconds, so the begin time is the current minute.
        binding.beginTime.setText(mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        // The end time is exactly 24 hours later. For example, 09:15 today gives 09:15 tomorrow,
        // which is why the end label starts as tomorrow.
        binding.endTime.setText(mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis() + 24 * 60 * 60 * 1000L))));

        binding.beginWeekday.setText(getString(R.string.str_today));
        binding.endWeekday.setText(getString(R.string.str_tomorrow));
    }

    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Begin and end in epoch seconds, written by checkTime and read again by the confirmation
     * dialog's positive button when it is pressed.
     */
    private long mStarttime;
    private long mEndtime;

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_send:
                checkTime();
                break;

            case R.id.layout_begin:
                showDatePicker(true);
                break;

            case R.id.layout_end:
                showDatePicker(false);
                break;

        }
    }

    /**
     * Validation order: phone format, name present, begin before end, code format, then end after
     * now. The first failure shows a toast and stops. If everything passes and a code is present,
     * the request is sent directly at the end of this method.
     */
    private void checkTime(){
        String mPhone = binding.wetUser.getText().trim();
        String name = binding.wetName.getText().trim();
        String mCode = binding.wetCode.getText().trim();

        mFormat.format(new Date());
        // Current time in whole seconds, the same unit as mStarttime and mEndtime.
        long nowtime = new Date().getTime()/1000;

        try {
            // Both times are parsed from the displayed text. A parse failure is only printed and
            // leaves the earlier values in the fields.
            mStarttime = mFormat.parse(binding.beginTime.getText().toString()).getTime()/1000;
            mEndtime = mFormat.parse(binding.endTime.getText().toString()).getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The phone is checked only through isPhoneNumberValid, with no separate empty check here.
        if (!StringUtils.isPhoneNumberValid(mPhone)){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_user_name_valid));
            return;
        }
        if(TextUtils.isEmpty(name)){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_numcode_hint));
            return;
        }
        // Equal times are refused as well. For example, begin 10:00 and end 10:00 on the same day
        // fails, and so does end 09:00.
        if (mStarttime>=mEndtime){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_time_error));
            return;
        }
        // The code may be empty. A non-empty code must be numeric and exactly six characters, so
        // "12345" and "abcdef" are both refused.
        if (!TextUtils.isEmpty(mCode) && (!StringUtils.isNumeric(mCode) || mCode.length()!=6)){
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_six_code_hint));
            return;
        }
        // Only the end time is compared with now, so a begin time in the past is accepted as long
        // as the end is still ahead.
        if (mEndtime<=nowtime) {
            ((BaseActivity)getActivity()).showToast(getString(R.string.str_time_end_error));
            return;
        }

        // With no code, a net lock or a product id for which isThridLock is true needs
        // confirmation through a dialog before sending without a code.
        if (TextUtils.isEmpty(mCode) && (((ShareTemporaryKeyActivity)getActivity()).mCurrentDevice.isNetLock() || DevicesListResult.DevicesBean
                .isThridLock((((ShareTemporaryKeyActivity) getActivity()).mCurrentDevice
                        .getProductid())))) {
            dialog = new AlertDialog(getActivity())
                    .builder()
                    .setMsg(getString(R.string.str_no_netnum_key))
                    .setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {

                        // Sends with the empty code and the NOT_SINGLE_USE setting, using the
                        // phone and name captured above and the time fields as they are when the
                        // button is pressed.
                        @Override
                        public void onClick(View view) {
                            ((ShareTemporaryKeyActivity) getActivity()).shareCodeKeyRequest(mPhone,
                                    name, mCode, mStarttime, mEndtime,
                                    AddNetLockCodeKeyRequest.SendSettingBean.NOT_SINGLE_USE);
                            dialog.dismiss();
                        }
                    });
            dialog.show();
            return;
        } else if (TextUtils.isEmpty(mCode)) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_in_codekey_hint));
            return;
        }

        ((ShareTemporaryKeyActivity)getActivity()).shareCodeKeyRequest(mPhone,name,mCode,mStarttime,mEndtime, AddNetLockCodeKeyRequest.SendSettingBean.NOT_SINGLE_USE);

    }

    private void checkpermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED) {
                // Request code 111 is matched in onRequestPermissionsResult, which opens the
                // contacts only if the user grants the permission.
                requestPermissions(new String[]{Manifest.permission
                                .READ_CONTACTS},
                        111);
            }else {
                handleContacts();
            }
        } else {
            handleContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            // Any denied entry hands that permission to PermissionUtils.toPermission and stops. If
            // every entry was granted, the contact picker opens.
            if (permissions!=null && permissions.length>0 && grantResults!=null && grantResults.length>0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.toPermission(permissions[i],getActivity());
                        return;
                    }
                }
                handleContacts();
            }
        }
    }

    // 到通讯录中查找
    private void handleContacts(){
        Uri concts = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] IntentProjections = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getActivity().getContentResolver().query(concts,IntentProjections,null,null,null);
        if (!cursor.moveToNext()) {
            cursor.close();
            Uri uri = Uri.parse("content://icc/adn");
            cursor = getActivity().getContentResolver().query(uri,null,null,null,null);
        }
        if (cursor != null) {
            cursor.close();
        }

        // Opens the system contact picker with request code 0. The chosen contact arrives in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    /**
     * Tells the shared picker's listener which field to write. showDatePicker sets it before
     * showing the picker.
     */
    private boolean mIsStartTime = false;

    private TimePickerView mPvTime;

    private void showDatePicker(boolean isStartTime) {
        mIsStartTime = isStartTime;
        // The picker is built once, and its listener reads mIsStartTime when a time is selected,
        // not when the listener was created.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {

                    String todayStr = mDateFormat.format(new Date());
                    // Tomorrow is now plus 24 hours, compared by calendar day through mDateFormat.
                    String tomorrowStr = mDateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000L));
                    String choosedStr = mDateFormat.format(date);

                    // The chosen time goes to the begin or end field. Its label reads today or
                    // tomorrow, or otherwise the weekday from DateUtils with two leading spaces.
                    if (mIsStartTime) {
                        binding.beginTime.setText(mFormat.format(date));
                        if (todayStr.equals(choosedStr)) {
                            binding.beginWeekday.setText(getString(R.string.str_today));
                        } else if (choosedStr.equals(tomorrowStr)) {
                            binding.beginWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.beginWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    } else {
                        binding.endTime.setText(mFormat.format(date));
                        if (todayStr.equals(choosedStr)) {
                            binding.endWeekday.setText(getString(R.string.str_today));
                        } else if (choosedStr.equals(tomorrowStr)) {
                            binding.endWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.endWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    }
                }
            });
        }

        try {
            // Opens the picker at the time shown in the field being edited. If that text cannot be
            // parsed, it opens at the current time.
            if(mIsStartTime){
                mPvTime.setTime(mFormat.parse(binding.beginTime.getText().toString()));
            }else {
                mPvTime.setTime(mFormat.parse(binding.endTime.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }

        // The title matches the field being edited, begin or end.
        mPvTime.setTitle(getResources().getString(isStartTime ? R.string.str_starttime_title : R
            .string.str_endtime_title));
        mPvTime.show();
    }

    // 从通讯录查找号码拿到手机号

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any successful activity result is treated as a
        // picked contact.
        if(resultCode == Activity.RESULT_OK){
            Cursor cursor = null;
            try{
                ContentResolver cr = getActivity().getContentResolver();
                cursor = cr.query(data.getData(),null, null, null,null);
                // Reads the first row of the picked contact for its display name and _ID, then
                // looks up that contact's phone rows by CONTACT_ID.
                if (cursor.moveToNext()){
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null,
                            null);
                    // Each phone row overwrites the phone and name fields, so the last row
                    // returned is the one left on screen.
                    while (phones.moveToNext()){
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNumber = phoneNumber.replace(" ","");
                        phoneNumber = phoneNumber.replace("-","");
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
            }catch(Exception e){
                e.printStackTrace();
            }finally {
                // The picked-contact cursor is closed here even when reading it threw, and such
                // exceptions are only printed.
                if (cursor!=null) {
                    cursor.close();
                }
            }
        }
    }
}
