/*
 * Lets the user give a phone number time-limited access to one device, or change the dates of an
 * existing grant. onCreate reads the device and an optional user from the intent. No user selects
 * create mode, with the phone field shown and today to tomorrow preset; a user selects edit mode,
 * with the phone fixed and the dates taken from the grant. Date fields share one lazily built
 * picker, and the contacts button leads through a permission check to the system picker. Submit
 * validates input, shareKeysRequest hands the request to the presenter, and showErrorMsg or
 * notifyDevUserAdd receive the answer.
 */
package braneto.com.sighome.module.ammeter;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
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
import braneto.com.sighome.databinding.ActivityAccreditDetailsBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.DevUserAddRequest;
import braneto.com.sighome.http.model.entity.result.DevUserAddResult;
import braneto.com.sighome.http.model.entity.result.DevUserListResult;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.ammeter.present.DevUserAddPresenter;
import braneto.com.sighome.module.ammeter.present.impl.DevUserAddPresenterImpl;
import braneto.com.sighome.module.ammeter.view.DevUserAddView;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.LoginButton;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class AccreditDetailsActivity extends BaseActivity implements View.OnClickListener, DevUserAddView{

    private ActivityAccreditDetailsBinding mDatabinding;
    /**
     * Device passed by the caller under "extra_gateban"; onCreate dereferences it at once, so
     * every caller must supply it.
     */
    private DevicesListResult.DevicesBean mCurrentDevice;
    /**
     * Existing grant passed under "extra_device_user"; null means a new grant is being created.
     */
    private DevUserListResult.UserListBean mUserBean;
    private String mPhone;
    private String mDeviceid;
    private DevUserAddPresenter mPrensenter;
    /**
     * Validity bounds in epoch seconds, filled on submit from the two date fields and sent as
     * decimal strings.
     */
    private long mStarttime,mEndtime;
    /**
     * Selects create or edit mode; decides whether the typed or the stored phone is sent and
     * whether an invalid phone blocks submission.
     */
    private boolean isNew = false;
    private InputMethodManager mInputManager;
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult for the contacts
     * permission.
     */
    private static final int CONTACTS_CODE=1;

    /**
     * Day-only pattern, so parsing a field yields local midnight of that day and no time of day
     * survives.
     */
    private SimpleDateFormat mFormat =new SimpleDateFormat("yyyy-MM-dd");
    private TimePickerView mPvTime;
    /**
     * Tells the single picker listener which field to write; showDatePicker sets it before each
     * show.
     */
    private boolean mIsStartTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDatabinding = DataBindingUtil.setContentView(this,R.layout.activity_accredit_details);
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        mDeviceid = mCurrentDevice.getDeviceid();

        mUserBean = (DevUserListResult.UserListBean) getIntent().getSerializableExtra("extra_device_user");
        if(mUserBean == null){
            isNew = true;
        }else{
            isNew = false;
        }

        // Type "12" picks the water strings, "4" the sensor strings and any other type the ammeter
        // strings; the same split recurs for the button text and success messages.
        if(mCurrentDevice.getDevicetype().equals("12")){
            mDatabinding.setTitle(getResources().getString(R.string.str_accredit_water));
        }else if (mCurrentDevice.getDevicetype().equals("4")){
            mDatabinding.setTitle(getResources().getString(R.string.str_accredit_sensor));
        }else{
            mDatabinding.setTitle(getResources().getString(R.string.str_accredit_ammeter));
        }

        setSupportActionBar(mDatabinding.layToolbar.toolbar);
        StatusBarCompat.compat(this);

        mDatabinding.tvStarttime.setText(mFormat.format(new Date()));
        // End defaults to one day later: 24*60*60*1000 = 86,400,000 ms added to now, so an
        // untouched form submits a range of 86,400 seconds.
        mDatabinding.tvEndtime.setText(mFormat.format(new Date(new Date().getTime() + 24*60*60*1000)));

        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if(isNew){
            if(mCurrentDevice.getDevicetype().equals("12")){
                mDatabinding.btnShare.setText(getString(R.string.str_accredit_water));
            }else if (mCurrentDevice.getDevicetype().equals("4")){
                mDatabinding.setTitle(getResources().getString(R.string.str_accredit_sensor));
                mDatabinding.btnShare.setText(getString(R.string.str_accredit_sensor));
            }else{
                mDatabinding.btnShare.setText(getString(R.string.str_accredit_ammeter));
            }
            mDatabinding.btnShare.pressed();
            mDatabinding.layPhonenum.setVisibility(View.VISIBLE);
            mDatabinding.linePhone.setVisibility(View.VISIBLE);
        }else{
            //modify user info
            /*
            * edit text not show
            * line divider not show
            * */
            Drawable ammeterIcon = getResources().getDrawable(R.mipmap.image_db_details);
            Drawable concentratorIcon = getResources().getDrawable(R.mipmap.image_roomlist_concentrator_share);
            Drawable waterIcon = getResources().getDrawable(R.mipmap.image_roomlist_water_share);
            Drawable sensorIcon = getResources().getDrawable(R.mipmap.image_roomlist_sensor_share);

            // setCompoundDrawables draws with the bounds already on each drawable, so the bounds
            // are set to each icon's minimum size first.
            ammeterIcon.setBounds(0,0,ammeterIcon.getMinimumWidth(), ammeterIcon.getMinimumHeight());
            concentratorIcon.setBounds(0,0,concentratorIcon.getMinimumWidth(), concentratorIcon.getMinimumHeight());
            waterIcon.setBounds(0,0,waterIcon.getMinimumWidth(), waterIcon.getMinimumHeight());
            sensorIcon.setBounds(0,0,sensorIcon.getMinimumWidth(), sensorIcon.getMinimumHeight());
            mDatabinding.linePhone.setVisibility(View.GONE);
            // The icon uses its own split: "12" water, "10" ammeter, "8" concentrator, anything
            // else the sensor icon.
            if(mCurrentDevice.getDevicetype().equals("12")){ //if it's water meter
                mDatabinding.tvTitle.setCompoundDrawables(null, waterIcon, null, null);
            }else if(mCurrentDevice.getDevicetype().equals("10")){  //if it's ammeter
                mDatabinding.tvTitle.setCompoundDrawables(null, ammeterIcon, null, null);
            }else if(mCurrentDevice.getDevicetype().equals("8")){
                mDatabinding.tvTitle.setCompoundDrawables(null, concentratorIcon, null, null);
            }else{
                mDatabinding.tvTitle.setCompoundDrawables(null, sensorIcon, null, null);
            }

            mDatabinding.tvTitle.setCompoundDrawablePadding(10);
            mDatabinding.btnShare.setText(getString(R.string.str_modify));
            mDatabinding.btnShare.pressed();
            mDatabinding.layPhonenum.setVisibility(View.GONE);
            mDatabinding.tvTitle.setText(mUserBean.getName());
            // Stored times are seconds held as strings, so they are multiplied by 1000 for Date;
            // "86400" becomes 86,400,000 ms, one day after the epoch.
            mDatabinding.tvStarttime.setText(mFormat.format(new Date(Long.valueOf(mUserBean.getValid_time().getBegin_time()) * 1000L)));
            mDatabinding.tvEndtime.setText(mFormat.format(new Date(Long.valueOf(mUserBean.getValid_time().getEnd_time()) * 1000L)));
        }
        // Listeners are attached before the presenter exists; submit is its only user here, and a
        // click can only arrive after onCreate has finished.
        initEvent();

        mPrensenter = new DevUserAddPresenterImpl(this);

        // Hint wording follows the application's school flag.
        if(BaseApplication.getInstance().isSchoolType()){
            mDatabinding.etPhonenum.setHint(R.string.str_user_name_empty_school);
        }else{
            mDatabinding.etPhonenum.setHint(R.string.str_user_name_empty);
        }
    }

    private void initEvent() {

        mDatabinding.layToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDatabinding.tvStarttime.setOnClickListener(this);
        mDatabinding.tvEndtime.setOnClickListener(this);
        mDatabinding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkpermission();
            }
        });
        mDatabinding.btnShare.setmListener(new LoginButton.OnSubmitListener() {
            @Override
            public void onclick() {

                try {
                    // isLoading is cleared first so any early return below leaves it false; it
                    // becomes true only after the request has been dispatched.
                    mDatabinding.btnShare.isLoading = false;

                    // Both dates are parsed back from the displayed text and divided by 1000 to
                    // get seconds; a parse failure jumps to the catch and nothing is sent.
                    mStarttime =mFormat.parse(mDatabinding.tvStarttime.getText().toString()).getTime()/1000;
                    mEndtime = mFormat.parse(mDatabinding.tvEndtime.getText().toString()).getTime()/1000;

                    // Edit mode always sends the phone stored on the grant, since its input field
                    // is hidden.
                    mPhone = isNew ? mDatabinding.etPhonenum.getText().toString().trim() : mUserBean.getPhone();
                    // check phone number is empty or not
                    if (TextUtils.isEmpty(mPhone)) {
                        // The empty-phone message reads the "address_type" config value, with "1"
                        // selecting the school wording, while the hint in onCreate comes from
                        // isSchoolType.
                        showToast(getString(BaseApplication.getInstance().getCurrentConfig().getString("address_type","0").equals("1") ?
                                R.string.str_user_name_empty_school : R.string.str_user_name_empty));
                        return;
                    }

                    // check phone number is valid or not
                    if (!StringUtils.isPhoneNumberValid(mPhone)) {
                        // Only new grants are blocked by an invalid format; in edit mode the
                        // stored phone is sent as is.
                        if (isNew) {
                            showToast(getString(R.string.str_user_name_valid));
                            return;
                        }
                    }

                    // Equal dates are rejected too, so the range spans at least one day, for
                    // example 86,400 seconds.
                    if (mStarttime >= mEndtime) {
                        showToast(getString(R.string.str_time_error));
                        return;
                    }
                    shareKeysRequest();
                    mDatabinding.btnShare.isLoading = true;

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Below API 23 the contacts permission is granted at install, so the picker opens directly;
     * otherwise a missing permission is requested and the flow continues in
     * onRequestPermissionsResult.
     */
    private void checkpermission() {
        if(Build.VERSION.SDK_INT >= 23){
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_CODE);
            }else{
                handleContacts();
            }
        }else{
            handleContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case CONTACTS_CODE:
                // Empty result arrays do nothing. The first denied entry sends the user to
                // PermissionUtils.toPermission and stops; the picker opens only when every entry
                // is granted.
                if(permissions != null && permissions.length > 0  &&  grantResults != null && grantResults.length > 0){
                    for (int i=0;i<permissions.length;i++){
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.toPermission(permissions[i],this);
                            return;
                        }
                    }
                    handleContacts();
                }
                break;
        }
    }

    private void shareKeysRequest() {

        // Builds a request carrying one phone and one device, with the validity range nested in
        // its setting.
        DevUserAddRequest request = new DevUserAddRequest();
        DevUserAddRequest.SettingBean setting = new DevUserAddRequest.SettingBean();
        DevUserAddRequest.SettingBean.ValidTimeBean mValidTime =new DevUserAddRequest.SettingBean.ValidTimeBean();
        List<String> mPhoneList = new ArrayList<>();
        List<String> mDeviceList = new ArrayList<>();
        mValidTime.setBegin_time(""+mStarttime);
        mValidTime.setEnd_time(""+mEndtime);
        setting.setValid_time(mValidTime);
        mPhoneList.add(isNew?mPhone:mUserBean.getPhone());
        mDeviceList.add(mDeviceid);
        setting.setPhones(mPhoneList);
        setting.setDevices(mDeviceList);
        request.setSetting(setting);
        mPrensenter.devUserAdd(request);
    }

    private void handleContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[] {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER };

        // Probes the phone provider and, if it returns no rows, a second provider URI; the cursor
        // is closed and the picker opens in either case.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (!cursor.moveToNext()) {
            cursor.close();
            uri = Uri.parse("content://icc/adn");
            cursor = getContentResolver().query(uri, null, null, null,null);
        }
        if (cursor != null) {
            cursor.close();
        }
        // Request code 0; onActivityResult does not check the code and reads any RESULT_OK result
        // as a picked contact.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Cursor cursor = null;
        if (resultCode == RESULT_OK) {
            try {
                //取得联系人的ID;
                ContentResolver resolver = getContentResolver();
                // The picked contact URI is queried for its _ID, which then filters the phone
                // table by CONTACT_ID.
                cursor = resolver.query(data.getData(), null, null, null, null);

                if (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));


                    Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "+ contactId, null, null);
                    while (phones.moveToNext()) {
                        String strPhoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // Spaces and hyphens are removed and a leading +86 is dropped, so "+86
                        // 123-4567" becomes "1234567".
                        strPhoneNumber = strPhoneNumber.replace(" ","").replace("-","");
                        if (strPhoneNumber.startsWith("+86")){
                            strPhoneNumber=strPhoneNumber.replace("+86","");
                        }

                        // Each phone row overwrites the field, so for a contact with several
                        // numbers the last row wins, with the cursor placed after its final digit.
                        mDatabinding.etPhonenum.setText(strPhoneNumber);
                        mDatabinding.etPhonenum.setSelection(strPhoneNumber.length());

                    }
                    phones.close();
                }
            } catch (Exception e) {
                // Any failure while reading is printed and ignored, leaving the field unchanged;
                // the contact cursor is still closed in finally.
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
        switch (v.getId()) {
            case R.id.tv_starttime:
                showDatePicker(true);
                break;
            case R.id.tv_endtime:
                showDatePicker(false);
                break;
            default:
                break;
        }
    }

    private void showDatePicker(boolean starttime) {
        mIsStartTime = starttime;
        // The picker is built once and reused; its listener reads mIsStartTime when a date is
        // selected rather than capturing the starttime argument.
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            mPvTime.setTime(new Date());
            mPvTime.setCyclic(true);
            mPvTime.setCancelable(true);
            //时间选择后回调
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    if(mIsStartTime) {
                        mDatabinding.tvStarttime.setText(mFormat.format(date));
                    }else{
                        mDatabinding.tvEndtime.setText(mFormat.format(date));
                    }
                }
            });
        }
        try {
            // Opens on the date already shown in the target field; unparseable text falls back to
            // today.
            if(mIsStartTime){
                mPvTime.setTime(mFormat.parse(mDatabinding.tvStarttime.getText().toString()));
            }else{
                mPvTime.setTime(mFormat.parse(mDatabinding.tvEndtime.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }

        mPvTime.setTitle(getResources().getString(starttime?R.string.str_starttime_title:R.string.str_endtime_title));
        // The keyboard is hidden only in create mode, where the phone input can hold focus.
        if(isNew){
            mInputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mPvTime.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Both presenter callbacks reset the share button first so it can be pressed again after
        // an error or a reply.
        mDatabinding.btnShare.resetButton();
        showToast(msg);
    }

    @Override
    public void notifyDevUserAdd(DevUserAddResult result) {
        mDatabinding.btnShare.resetButton();
        // Errcode "0" means success; any other code goes to HttpErrorHandler with the server
        // message or a generic one.
        if (!result.getErrcode().equals("0")) {
            String msg = result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error);
            HttpErrorHandler.handlerError(result.getErrcode(), msg, true,this);
            return;
        }

        if(mCurrentDevice.getDevicetype().equals("12")){
            SimplePrompt.getIntance().showSuccessMessage(this,isNew?getString(R.string.str_add_dev_water_success):getString(R.string.str_modify_dev_water_success));
        }else if(mCurrentDevice.getDevicetype().equals("4")){
            SimplePrompt.getIntance().showSuccessMessage(this,isNew?getString(R.string.str_add_dev_sensor_success):getString(R.string.str_modify_dev_sensor_success));
        }else{
            SimplePrompt.getIntance().showSuccessMessage(this,isNew?getString(R.string.str_add_dev_user_success):getString(R.string.str_modify_dev_user_success));
        }

        // Finishing on dismiss returns to the list screen, whose onResume reloads the grants.
        SimplePrompt.getIntance().setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
