/*
 * Collects a phone number, a name and a validity window for adding an IC card (default) or a
 * fingerprint (type 1) to the device from "extra_gateban". It then starts the enrollment screen
 * that matches the device and finishes. A single reusable TimePickerView writes into the start and
 * end date and time TextViews. isInputValid parses those texts back into epoch seconds, and
 * onClick forwards them as "starttime" and "endtime" extras. The contacts button asks for
 * READ_CONTACTS when needed and opens the system contact picker; onActivityResult copies the
 * chosen contact's number into the phone field.
 */
package braneto.com.sighome.module.keyset;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StatusBarCompat;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.ActivityShareInfoSetBinding;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.GetUseridResult;
import braneto.com.sighome.module.keyset.present.GetUseridPresenter;
import braneto.com.sighome.module.keyset.present.impl.GetUseridPresenterImpl;
import braneto.com.sighome.module.keyset.view.GetUseridView;
import braneto.com.sighome.module.nfc.NfcSetIccardActivity;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

/**
 * 添加卡
 */
public class ShareInfoActivity extends BaseActivity implements View.OnClickListener,GetUseridView {

    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private static final int CONTACTS_CODE = 1;

    /**
     * Read from the "type" extra, defaulting to 0. Only 1 selects the fingerprint titles, hints
     * and screens; any other value is handled as IC card.
     */
    private int type;//0:设置ic卡 1:设置指纹

    private ActivityShareInfoSetBinding binding;
    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * Shared by showDatePicker and the picker's single listener, so the listener knows which pair
     * of fields to fill.
     */
    private boolean mIsStartTime = false;
    private TimePickerView mPvTime;

    /**
     * Parses the combined "day time" text built from the date and time views. It works to the
     * minute, so seconds are dropped, and it uses the device's default time zone.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");//yyyy-MM-dd
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");

    private String mPhone, mKeyname;

    /**
     * Current time truncated to the minute, in seconds; isInputValid compares mEndtime against it.
     */
    long currentTime;
    /**
     * Held in epoch seconds, not milliseconds, because isInputValid divides by 1000.
     */
    private long mStarttime;
    private long mEndtime;
    private GetUseridPresenter mPresent;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_info_set);
        type = getIntent().getIntExtra("type", 0);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.setTitle(type == 1 ? "添加指纹" : "添加IC卡");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvTimelimit.setText(type == 1 ? "指纹有效期" : "IC卡有效期");
        binding.etName.et_pass.setHint(type == 1 ? "输入指纹名称" : "输入IC卡名称");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.layBegin.setOnClickListener(this);
        binding.layEnd.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.btnContract.setOnClickListener(this);
        mPresent=new GetUseridPresenterImpl(this);
        initData();

        if(BaseApplication.getInstance().isSchoolType()) {
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty_school);
        } else {
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty);
        }


        // The time layout's visibility is set only in IC card mode; in fingerprint mode it keeps
        // its layout default. INVISIBLE still reserves the layout's space.
        if(type != 1) {
            // Needs the "extra_gateban" device: a null mCurrentDevice throws here in IC card mode.
            if (mCurrentDevice.is4XLock() || mCurrentDevice.is2XLock()|| mCurrentDevice.isNew3XLock() || mCurrentDevice.isNewBleModle()) {
                binding.layoutTime.setVisibility(View.VISIBLE);
            }else {
                binding.layoutTime.setVisibility(View.INVISIBLE);
            }
        }


    }

    private void initData() {

        // Sets the default window to now through exactly 24 hours later. For example, opening at
        // 10:30 gives a start of today 10:30 and an end of tomorrow 10:30. The 86,400,000 ms
        // offset fits in an int.
        binding.tvStarttime.setText(mDayFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        binding.tvEndtime.setText(mDayFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis() + 1 * 24 * 3600 * 1000))));

        // These labels match the defaults; the picker replaces them with weekday names.
        binding.tvBeginWeek.setText(getString(R.string.str_today));
        binding.tvEndWeek.setText(getString(R.string.str_tomorrow));

        binding.tvTime1.setText(mTimeFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        binding.tvTime2.setText(mTimeFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis() + 1 * 24 * 3600 * 1000))));


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_end:
                showDatePicker(false);
                break;
            case R.id.lay_begin:
                showDatePicker(true);
                break;
            case R.id.btn_next: {

                // Besides validating, this call fills mPhone, mKeyname, mStarttime and mEndtime,
                // which are used below.
                if (isInputValid()) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", mPhone);
                    intent.putExtra("name", mKeyname);
                    intent.putExtra("extra_gateban", mCurrentDevice);
                    // Fingerprint mode goes to the purple-light screen when the product id
                    // matches, otherwise to FingerSetActivity. IC card mode picks ICCardActivity
                    // or NfcSetIccardActivity by lock model.
                    if (type == 1) {
                        if (DevicesListResult.DevicesBean.isPurpleLight(mCurrentDevice.getProductid())) {
                            intent.setClass(ShareInfoActivity.this, PurpleFingerSetActivity.class);
                        }else{
                            intent.setClass(ShareInfoActivity.this, FingerSetActivity.class);
                        }
                    } else {
                        if(mCurrentDevice.is4XLock() || mCurrentDevice.isNewBleModle()) {
                            intent.setClass(ShareInfoActivity.this, ICCardActivity.class);
                        } else if (mCurrentDevice.is2XLock() || mCurrentDevice.isNew3XLock()) {
                            intent.setClass(ShareInfoActivity.this, NfcSetIccardActivity.class);
                        } else {
                            intent.setClass(ShareInfoActivity.this, NfcSetIccardActivity.class);
                            // Lock models not matched above still use the NFC screen, but they
                            // receive 0 for both times instead of the entered window.
                            mStarttime = 0;
                            mEndtime = 0;
                        }
                    }


                    intent.putExtra("starttime", mStarttime);
                    intent.putExtra("endtime", mEndtime);
                    startActivity(intent);
                    // Finishing means Back from the enrollment screen does not return to this
                    // form.
                    finish();
                }
                break;
            }
            case R.id.btn_contract: {

                checkpermission();

                break;
            }
        }
    }

    private boolean isInputValid() {


        try {
            String st = binding.tvStarttime.getText().toString() + " " + binding.tvTime1.getText().toString();
            String et = binding.tvEndtime.getText().toString() + " " + binding.tvTime2.getText().toString();
            // Joins day and time as "day HH:mm", parses it, and divides milliseconds by 1000 to
            // get seconds. If parsing fails, both values are 0; for the models checked below, the
            // start >= end test (0 >= 0) then rejects the input.
            mStarttime = mFormat.parse(st).getTime() / 1000;
            mEndtime = mFormat.parse(et).getTime() / 1000;
            // Formatting and re-parsing truncates now to the minute, so it is on the same scale as
            // the picker values.
            currentTime = mFormat.parse(mFormat.format(new Date())).getTime() / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
            mStarttime = 0;
            mEndtime = 0;
        }

        mPhone = binding.etPhone.getText().toString().trim();
        mKeyname = binding.etName.getText().toString().trim();

        // The phone format check runs before the emptiness check, and each failure shows its own
        // toast.
        if (!StringUtils.isPhoneNumberValid(mPhone)) {
            showToast(getString(R.string.str_user_name_valid));
            return false;
        }
        if (StringUtils.isEmpty(mPhone)) {
            showToast(getString(R.string.str_user_name_empty));
            return false;
        }
        if (TextUtils.isEmpty(mKeyname)) {
            showToast(type == 1 ? "请输入指纹名称" : "请输入IC卡名称");
            return false;
        }

        // Only these three models get the time checks; other models pass with any window.
        if (mCurrentDevice.is4XLock() || mCurrentDevice.is2XLock() || mCurrentDevice.isNew3XLock()) {
            // Rejects start equal to or after end, for example 10:30 to 10:30 on the same day. The
            // end must also fall after the current minute.
            if (mStarttime >= mEndtime) {
                showToast(getString(R.string.str_time_end_error));
                return false;
            }
            if (mEndtime <= currentTime) {
                showToast(getString(R.string.str_time_error_end));
                return false;
            }
        }

        return true;
    }


    private void checkpermission() {
        // Runtime permission checks apply only from API 23; on older versions the contacts flow
        // starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                        CONTACTS_CODE);
                // Stops here; the flow resumes in onRequestPermissionsResult after the user
                // answers.
                return;
            } else {
                //Android6.0之后
                handleContacts();
            }
        } else {
            handleContacts();
        }
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CONTACTS_CODE: {
                // Empty result arrays, as when the request is interrupted, do nothing.
                if (permissions != null && permissions.length > 0
                        && grantResults != null && grantResults.length > 0) {
                    // 任一权限被拒绝则跳转到权限设置
                    for (int i = 0; i < permissions.length; i++) {
                        // The first denied permission sends the user to settings through
                        // PermissionUtils and stops, so handleContacts runs only when all
                        // permissions are granted.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.toPermission(permissions[i], this);
                            return;
                        }
                    }
                    handleContacts();

                }
                break;
            }
        }
    }

    private void handleContacts() {

        //短姓名
        String displayName = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
        //号码
        String Number = ContactsContract.CommonDataKinds.Phone.NUMBER;
        String[] projection = {displayName, Number};
        ContentResolver cr = getContentResolver();
        Cursor phone = null;
        // Queries the phone contacts; if there are no rows, it closes that cursor and queries a
        // second provider URI. Either cursor is closed without its rows being read, and the picker
        // opens in every case.
        phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (!phone.moveToNext()) {
            phone.close();
            Uri uri = Uri.parse("content://icc/adn");
            phone = getContentResolver().query(uri, null, null, null, null);
        }
        if (phone != null) {
            phone.close();
        }
        // The pick result comes back in onActivityResult with request code 0; that method acts on
        // resultCode alone.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the phone field unchanged.
        if (resultCode == RESULT_OK) {
            Cursor c = null;
            try {
                ContentResolver cr = getContentResolver();
                c = cr.query(data.getData(), null, null, null, null);


                if (c.moveToNext()) {
                    String phoneName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)); //姓名
                    // Phone._ID and Contacts._ID are both the "_id" column, so this reads the
                    // picked contact's id, which is then used as CONTACT_ID to find its numbers.
                    String id = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                            null,
                            null);

                    // Each number overwrites the field, so for a contact with several numbers the
                    // last one returned is kept.
                    while (phones.moveToNext()) {
                        String phoneNumber
                                = phones.getString(phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Removes all spaces and hyphens, then a leading +86. For example, "+86
                        // 123-4567" becomes "1234567".
                        phoneNumber = phoneNumber.replace(" ", "").replace("-","");

                        if ( phoneNumber.startsWith("+86") ){
                            phoneNumber = phoneNumber.replace("+86", "");
                        }

                        binding.etPhone.setText(phoneNumber);
                    }
                    phones.close();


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

    /**
     * 弹出时间选择器
     *
     * @param isStartTime true 选择开始时间，false 选择结束时间
     */
    private void showDatePicker(final boolean isStartTime) {
        mIsStartTime = isStartTime;
        // The picker is built once and reused. Its listener reads mIsStartTime when a time is
        // chosen, so it always fills the pair requested by the latest call.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    if (mIsStartTime) {
                        binding.tvStarttime.setText(mDayFormat.format(date));
                        binding.tvTime1.setText(mTimeFormat.format(date));
                        binding.tvBeginWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                    } else {
                        binding.tvEndtime.setText(mDayFormat.format(date));
                        binding.tvTime2.setText(mTimeFormat.format(date));
                        binding.tvEndWeek.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                    }

                }
            });
        }
        // Opens the picker at the value currently shown in the chosen fields, or at now if that
        // text does not parse.
        try {
            if (mIsStartTime)
                mPvTime.setTime(mFormat.parse(binding.tvStarttime.getText().toString() + " " + binding.tvTime1.getText().toString()));
            else
                mPvTime.setTime(mFormat.parse(binding.tvEndtime.getText().toString() + " " + binding.tvTime2.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        // The title shows whether the picker is choosing the start or the end time.
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        mPvTime.show();
    }


    @Override
    public void showErrMsg(String msg) {

    }

    @Override
    public void useridResult(GetUseridResult result) {

    }
}
