/*
 * Collects an IC card's phone number, name, card ID and validity window for the gate device passed
 * in the launching intent, then submits them through the presenter. The start and end pickers
 * write day and time text into views, and isInputValid later parses that text back into epoch
 * seconds. The next button fills the shared request and settingBean fields and calls
 * iccardAddAction; the result comes back through notifyICCardAdd or showErrMsg. The contacts
 * button requests READ_CONTACTS when needed, opens the system contact picker, and onActivityResult
 * copies the picked contact's number into the phone field.
 */
package braneto.com.sighome.module.keyset;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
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
import braneto.com.sighome.databinding.ActivityAddIcardBinding;
import braneto.com.sighome.http.HttpErrorHandler;
import braneto.com.sighome.http.model.entity.request.ICCardAddRequest;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.ICCardAddResult;
import braneto.com.sighome.module.keyset.present.ICCardAddPresenter;
import braneto.com.sighome.module.keyset.present.impl.ICCardAddPresenterImpl;
import braneto.com.sighome.module.keyset.view.ICCardAddView;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

/**
 * Acts as both the click listener for its own views and the ICCardAddView callback target of
 * ICCardAddPresenterImpl, which is built with this instance in onCreate.
 */
public class AddICardActivity extends BaseActivity implements View.OnClickListener,ICCardAddView {
    private ActivityAddIcardBinding binding;
    private ICCardAddPresenter mAddPresenter;
    private TimePickerView mPvTime;
    /**
     * Decides which pair of text views the single shared picker listener writes to; it is
     * reassigned on every showDatePicker call because the listener is only created once.
     */
    private boolean mIsStartTime = false;
    /**
     * Validity bounds in epoch seconds, filled by isInputValid just before a submit reads them.
     */
    private long mStartTime,mEndTime;
    private String mPhone;
    private String mCardName;

    /**
     * Its pattern must equal mDayFormat text plus a space plus mTimeFormat text, so that the
     * displayed day and time can be joined and parsed back into one instant.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");

    private DevicesListResult.DevicesBean mCurrentDevice;

    /**
     * One request and one settingBean are reused for every submit attempt, and each attempt
     * overwrites all of the fields it sets.
     */
    private ICCardAddRequest request = new ICCardAddRequest();
    private ICCardAddRequest.CardSettingBean settingBean = new ICCardAddRequest.CardSettingBean();
    private String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_icard);
        // The device passed under "extra_gateban" supplies the deviceid at submit time.
        mCurrentDevice = (DevicesListResult.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.setTitle("添加IC卡");
        setSupportActionBar(binding.layToolbar.toolbar);
        StatusBarCompat.compat(this);
        binding.layToolbar.toolbar.setNavigationOnClickListener(view -> finish());
        binding.layBegin.setOnClickListener(this);
        binding.layEnd.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.btnContract.setOnClickListener(this);
        mAddPresenter = new ICCardAddPresenterImpl(this);
        initData();
        if (BaseApplication.getInstance().isSchoolType())
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty_school);
        else
            binding.etPhone.et_pass.setHint(R.string.str_user_name_empty);
        binding.layoutTime.setVisibility(View.VISIBLE);
    }

    private void initData(){

        // Defaults the window from now to now plus 86,400,000 ms (24 hours); for example, 09:30
        // today to 09:30 tomorrow, shown at minute precision.
        binding.tvStarttime.setText(mDayFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        binding.tvEndtime.setText(mDayFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()+1000*60*60*24))));
        binding.tvBeginWeek.setText(getString(R.string.str_today));
        binding.tvEndWeek.setText(getString(R.string.str_tomorrow));
        binding.tvTime1.setText(mTimeFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
        binding.tvTime2.setText(mTimeFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()+1000*60*60*24))));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_begin:
                showDatePicker(true);
                break;
            case R.id.lay_end:
                showDatePicker(false);
                break;
            case R.id.btn_contract:
                checkPermission();
                break;
            case R.id.btn_next:
                if(isInputValid()){
                    // Runs only after isInputValid has refreshed mPhone, mCardName, cardId,
                    // mStartTime and mEndTime from the views.
                    request.setDeviceid(mCurrentDevice.getDeviceid());
                    settingBean.setPhone(mPhone);
                    settingBean.setCard_name(mCardName);
                    settingBean.setCard_num(cardId);
                    ICCardAddRequest.CardSettingBean.ValidTimeBean timeBean = new ICCardAddRequest.CardSettingBean.ValidTimeBean();
                    // The valid times are sent as decimal strings of epoch seconds, as computed in
                    // isInputValid().
                    timeBean.setBegin_time(mStartTime+"");
                    timeBean.setEnd_time(mEndTime+"");
                    settingBean.setValid_time(timeBean);
                    request.setCard_setting(settingBean);
                    mAddPresenter.iccardAddAction(request);
                }
                break;
        }
    }

    private boolean isInputValid(){
        long now = 0;
        try {
            // Joins day and time text into a "yyyy-MM-dd HH:mm" string and divides its
            // milliseconds by 1000 to get seconds.
            mStartTime = mFormat.parse(binding.tvStarttime.getText().toString()+" "+binding.tvTime1.getText().toString()).getTime()/1000;
            mEndTime = mFormat.parse(binding.tvEndtime.getText().toString()+" "+binding.tvTime2.getText().toString()).getTime()/1000;
            // Formatting and reparsing the current date truncates now to the minute, so it
            // compares on the same minute precision as the displayed end time.
            now = mFormat.parse(mFormat.format(new Date())).getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
            // Setting both bounds to 0 makes the start-not-before-end check fail, so unparseable
            // times always block the submit; now stays 0 in that case.
            mStartTime = 0;
            mEndTime = 0;
        }

        mPhone = binding.etPhone.getText().trim();
        mCardName = binding.etName.getText().trim();
        cardId = binding.etId.getText().trim();
        // The checks run in order, and the first failure shows a toast and returns false, so only
        // one message appears per attempt.
        if (!StringUtils.isPhoneNumberValid(mPhone)) {
            showToast(getString(R.string.str_user_name_valid));
            return false;
        } else if (StringUtils.isEmpty(mPhone)) {
            showToast(getString(R.string.str_user_name_empty));
            return false;
        } else if(TextUtils.isEmpty(mCardName)){
            showToast("请输入IC卡名称");
            return false;
        }else if (TextUtils.isEmpty(cardId)){
            showToast("请输入IC卡ID");
            return false;
        }else if (cardId.length()!=8&&cardId.length()!=16){
            showToast("IC卡ID输入有误");
            return false;
        }else if(mStartTime>=mEndTime){
            showToast("结束时间应不能小于开始时间，请重新设置!");
            return false;
        }else if(mEndTime<=now){
            showToast(getString(R.string.str_time_error_end));
            return false;
        }
        return true;
    }
    /**
     * Ties the permission request made in checkPermission to the handling in
     * onRequestPermissionsResult.
     */
    private static final int CONTACTS_CODE = 1;

    private void checkPermission(){
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        // When permission is missing, control continues asynchronously in
        // onRequestPermissionsResult instead of here.
        if (check != PackageManager.PERMISSION_GRANTED ){
            //申请读取联系人权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_CODE);
        }else{
            handleContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and empty arrays such as those from an interrupted request, are
        // ignored.
        if (CONTACTS_CODE != requestCode) {
            return;
        }
        if (null == permissions || permissions.length <= 0) {
            return;
        }
        if (null == grantResults || grantResults.length <= 0) {
            return;
        }
        boolean isGranted = true;
        // The first denied permission is handed to PermissionUtils.toPermission and the loop
        // stops; handleContacts runs only when every entry was granted.
        for (int i = 0; i < permissions.length; i++) {
            if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                isGranted = false;
                PermissionUtils.toPermission(permissions[i], this);
                break;
            }
        }
        if (isGranted) {
            handleContacts();
        }
    }
    /**
     * Queries the phone table, and if its cursor cannot advance it queries the SIM contacts
     * instead, closing each cursor; the contact picker is then launched in every case.
     */
    private void handleContacts(){
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
//      联系人的Uri

        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
//      指定获取名称和电话号码

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
//      查询数据库,参数意义:
//       uri:联系人的Uri;projection:表示列名的字符串数组,如果为null,则返回所有的列

        while (!cursor.moveToNext()) {
//      cursor.moveToNext()表示预取第一个数据,如果为false，表示结果集为空,不能取得数据
            // 访问icc文件系统获得sim卡联系人
            Uri iccUri = Uri.parse("content://icc/adn");
            cursor.close();
            cursor = getContentResolver().query(iccUri, null, null, null, null);
            break;
        }
        if (cursor != null)
            cursor.close();

        // Launched with request code 0; onActivityResult does not check the code and relies only
        // on the result being RESULT_OK.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    // 处理返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without changing the phone field.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            // The picked contact's URI yields its _ID, which is then used to filter the Phone
            // table by CONTACT_ID.
            cursor = contentResolver.query(contactData, null, null, null, null);
            if (cursor.moveToNext()) {
                String phoneResult = "";
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                //拿到联系人ID后从 Phone表获取电话
                Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                // Each number found overwrites the field, so for a contact with several numbers
                // the last one listed is the one left in etPhone.
                while (phones.moveToNext()) {
                    String phoneNumber = phones.getString(
                            phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Spaces and dashes are stripped and "+86" is removed, so "+86 123-4567"
                    // becomes "1234567" before it reaches the phone check in isInputValid().
                    phoneNumber = phoneNumber.replace(" ", "").replace("-","");
                    if (phoneNumber.startsWith("+86"))
                        phoneNumber = phoneNumber.replace("+86","");
                    phoneResult = phoneNumber;

                    binding.etPhone.setText(phoneResult);
                }
                phones.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The contact cursor is closed in finally so that it is released on both the success
            // and the exception paths.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * The picker is built lazily on first use; later calls only reset its time and title before
     * showing it.
     */
    private void showDatePicker(boolean isStart) {
        mIsStartTime = isStart;
        if (mPvTime == null) {
            mPvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(date -> {
                if (mIsStartTime) {
                    binding.tvStarttime.setText(mDayFormat.format(date));
                    binding.tvTime1.setText(mTimeFormat.format(date));
                    // The weekday label, prefixed with two spaces, replaces the initial today or
                    // tomorrow label once a date is picked.
                    binding.tvBeginWeek.setText("  "+DateUtils.getWeekOfDate(date.getTime()));
                } else {
                    binding.tvEndtime.setText(mDayFormat.format(date));
                    binding.tvTime2.setText(mTimeFormat.format(date));
                    binding.tvEndWeek.setText("  "+DateUtils.getWeekOfDate(date.getTime()));
                }

            });
        }
        // Presets the picker to the value currently shown for the chosen bound, or to the current
        // time if that text fails to parse.
        try {
            if (mIsStartTime) {
                mPvTime.setTime(mFormat.parse(binding.tvStarttime.getText().toString()+" "+binding.tvTime1.getText().toString()));
            } else {
                mPvTime.setTime(mFormat.parse(binding.tvEndtime.getText().toString()+" "+binding.tvTime2.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }

        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));

        mPvTime.show();
    }

    @Override
    public void notifyICCardAdd(ICCardAddResult iccardAddResult) {
        // An errcode of "0" means success: a toast is shown and the screen closes. Any other code
        // goes to HttpErrorHandler with the server message, or with a generic string when errmsg
        // is null.
        if (!iccardAddResult.getErrcode().equals("0")) {
            HttpErrorHandler.handlerError(iccardAddResult.getErrcode(), iccardAddResult.getErrmsg() != null ? iccardAddResult.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }else {
            showToast("添加IC卡成功");
            finish();
        }
    }

    @Override
    public void showErrMsg(String errMsg) {
        // Dismisses the loading dialog before the toast so that the error is not left hidden
        // behind it.
        dismissLoadingDialog();
        showToast(errMsg);
    }
}
