/*
 * Form fragment that collects a phone number, a name, a card or ID number or a face photo, and a
 * validity window, and hands the checked values to the hosting ShareIcKeyActivity. The argument
 * "type" picks the form: "1" sets up card-number hints, "2" sets up ID-number hints, and "3" swaps
 * the code field for a photo picker. A non-null "extra_gateban_key" bean switches the form to edit
 * mode, where it is prefilled and the phone and code fields are locked. Pickers for dates,
 * contacts, camera and gallery write their results back into the binding. checkTime later reads
 * those values from the binding, together with picturePath, to build the request.
 */
package braneto.com.sighome.module.TBShare;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.common.StringUtils;
import braneto.com.sighome.databinding.FrameIcIdBinding;
import braneto.com.sighome.http.model.entity.result.ICCardRecordResult;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.util.DigitUtil;
import braneto.com.sighome.util.PermissionUtils;
import braneto.com.sighome.widget.AlertDialog;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class TBIcFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FrameIcIdBinding binding;
    /**
     * Formats and parses the begin and end time labels at minute precision, so checkTime turns
     * them into whole-minute epoch seconds.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private TimePickerView mPvTime;
    /**
     * Epoch seconds, not milliseconds, filled by checkTime from the time labels; they keep their
     * previous value (initially 0) if parsing fails.
     */
    private long mStarttime;
    private long mEndtime;

    private String type;
    /**
     * Day-only format used only to compare a moment against today and tomorrow when choosing the
     * weekday label.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private String todaydate = mDateFormat.format(new Date());
    /**
     * Computed once when the fragment object is built; 24 * 60 * 60 * 1000 = 86,400,000 ms adds
     * one day. init compares against these, while the picker listener recomputes its own.
     */
    private String tomorrowdate = mDateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));
    private View imageView;
    private Dialog imageDialog;
    private String outputCameraPath;
    /**
     * Local path of the chosen or captured face photo; checkTime treats an empty value as "no new
     * photo".
     */
    private String picturePath;
    /**
     * Shared with the single picker listener so one TimePickerView can write either the begin or
     * the end label.
     */
    private boolean mIsStartTime = false;
    private static final int CONTACTS_CODE = 0x01;
    private long lastClickTime;
    /**
     * Set just before launching the camera so onActivityResult can find the file, since the
     * capture intent writes to a file rather than returning data.
     */
    private String cameraPath;
    private ICCardRecordResult.CardNumsBean mCodeBean;
    private AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the binding and the entered values when the view is
        // requested again; getArguments() must be non-null on first creation.
        if (view != null) return view;
        if (getArguments().getSerializable("extra_gateban_key") != null) {
            mCodeBean = (ICCardRecordResult.CardNumsBean) getArguments().getSerializable("extra_gateban_key");
        }

        type = getArguments().getString("type");
        // Inflated with a null parent and bound manually, and the same assignment stores the root
        // in view for the cache check above.
        binding = (FrameIcIdBinding) DataBindingUtil.bind(view = inflater.inflate(R.layout.frame_ic_id, null));
        binding.layoutBegin.setOnClickListener(this);
        binding.layoutEnd.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.btnContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkpermission();
            }
        });
        // Configures hints, length limits and visible rows per type; for any other value the
        // shared layout keeps its defaults.
        if ("1".equals(type)) {
            binding.tvTimelimit.setText("配置IC卡有效时间");
            binding.wetName.et_pass.setHint("请输入卡号名称");
            binding.wetCode.et_pass.setHint("请输入IC卡号");
            binding.wetCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});//控制输入长度
            if (BaseApplication.getInstance().isSchoolType()) {
                binding.wetUser.et_pass.setHint(R.string.str_user_name_empty_school);
            } else {
                binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
            }
        } else if ("2".equals(type)) {
            binding.tvTimelimit.setText("配置身份证有效时间");
            binding.wetName.et_pass.setHint("请输入姓名");
            binding.wetCode.et_pass.setHint("请输入身份证号码");
            binding.wetCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});//控制输入长度
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
        } else if ("3".equals(type)) {
            // Inflates the chooser sheet that showImageDialog later shows; only this branch
            // registers the picture click, so the dialog view exists whenever it is needed.
            setChooseImage();
            binding.wetUser.et_pass.setHint(R.string.str_user_name_empty);
            binding.wetName.et_pass.setHint("请输入姓名");
            binding.tvTimelimit.setText("配置人脸识别有效时间");
            binding.wetCode.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
            binding.llPicture.setVisibility(View.VISIBLE);
            binding.picture.setOnClickListener(this);
        }
        init();
        return view;
    }

    /**
     * Prefills the form: with no bean it shows now and now plus one day; with a bean it copies the
     * stored values and locks the fields that identify the record.
     */
    private void init() {
        binding.editPhone.setVisibility(View.VISIBLE);
        binding.tvPhone.setVisibility(View.GONE);
        if (mCodeBean == null) {
            binding.beginTime.setText(mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis()))));
            binding.endTime.setText(mFormat.format(DateUtils.timestamp2Date(String.valueOf(System.currentTimeMillis() + 24 * 60 * 60 * 1000))));
            binding.beginWeekday.setText(getString(R.string.str_today));
            binding.endWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.line1.setVisibility(View.GONE);
            binding.btnContacts.setVisibility(View.GONE);
            // In edit mode the phone and code inputs are disabled and greyed, and their tail
            // images hidden, so only the name, photo and times can change.
            binding.wetUser.setText(mCodeBean.getPhone());//phone

            binding.wetUser.et_pass.setEnabled(false);
            binding.wetUser.tailImage.setVisibility(View.GONE);
            binding.wetUser.et_pass.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_hint));


            if (type.equals("3")){
                binding.wetName.setText(mCodeBean.getName());//name
                // A stored face image arrives as base64 and is decoded directly, and it is skipped
                // when empty; picturePath stays empty, which checkTime reads as "keep the existing
                // photo".
                if (!TextUtils.isEmpty(mCodeBean.getPicture()))
                binding.picture.setImageBitmap(DigitUtil.base64ToBitmap(mCodeBean.getPicture()));//人脸图片
            }else {
                binding.wetCode.setText(mCodeBean.getCard_num());//卡号
                binding.wetName.setText(mCodeBean.getCard_name());//卡名称
            }


            binding.wetCode.et_pass.setEnabled(false);
            binding.wetCode.tailImage.setVisibility(View.GONE);
            binding.wetCode.et_pass.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_hint));

            // The bean's times are epoch seconds as strings, so they are multiplied by 1000; for
            // example "3600" gives 3,600,000 ms. Long.parseLong throws on a non-numeric value.
            String bigin_time = mDateFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getBegin_time()) * 1000));
            String end_time = mDateFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getEnd_time()) * 1000));

            binding.beginTime.setText(mFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getBegin_time()) * 1000)));
            // The label shows today or tomorrow when the day strings match; otherwise it shows the
            // weekday from DateUtils, prefixed by two spaces.
            if (bigin_time.equals(todaydate)) {
                binding.beginWeekday.setText(getString(R.string.str_today));
            } else if (bigin_time.equals(tomorrowdate)) {
                binding.beginWeekday.setText(getString(R.string.str_tomorrow));
            } else {
                binding.beginWeekday.setText("  "+ DateUtils.getWeekOfDate(Long.parseLong(mCodeBean.getValid_time().getBegin_time()) * 1000));
            }
            binding.endTime.setText(mFormat.format(new Date(Long.parseLong(mCodeBean.getValid_time().getEnd_time()) * 1000)));
            if (end_time.equals(todaydate)) {
                binding.endWeekday.setText(getString(R.string.str_today));
            } else if (end_time.equals(tomorrowdate)) {
                binding.endWeekday.setText(getString(R.string.str_tomorrow));
            } else {
                binding.endWeekday.setText("  "+DateUtils.getWeekOfDate(Long.parseLong(mCodeBean.getValid_time().getEnd_time()) * 1000));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Routes clicks to the listeners registered in onCreateView; the picture case is reachable
        // only for type "3".
        switch (v.getId()) {
            case R.id.layout_begin:
                showDatePicker(true);
                break;
            case R.id.layout_end:
                showDatePicker(false);
                break;
            case R.id.btn_send:
                checkTime();
                break;
            case R.id.picture:
                //6.0或6.0以上额外授权
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //检查是否有相机权限
                        // 222 is the request code that onRequestPermissionsResult maps back to
                        // showImageDialog once the permission is granted.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 222);
                    } else {
                        showImageDialog();
                    }
                } else {
                    showImageDialog();
                }
                break;
        }
    }

    private void showImageDialog() {
        //初始化dialog 并设置dialog布局
        if (imageDialog == null) imageDialog = new Dialog(getActivity());
        imageDialog.setContentView(imageView);
        //得到dialog布局参数
        WindowManager.LayoutParams layoutParams = imageDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        imageDialog.getWindow().setGravity(Gravity.BOTTOM);
        //重新定义dialog背景（drawable）
        imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        imageDialog.getWindow().setAttributes(layoutParams);
        imageDialog.show();
    }

    //设置可以选择的图片
    private void setChooseImage() {
        // The three views are a cancel text, a camera entry and a gallery entry, and each
        // dismisses the dialog before acting.
        imageView = View.inflate(getActivity(), R.layout.item_event_dialog, null);
        View dialogText = imageView.findViewById(R.id.text_dialog);
        View paizhao = imageView.findViewById(R.id.paizhao);
        View zhaopian = imageView.findViewById(R.id.zhaopian);
        dialogText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
                // The 800 ms guard prevents a second capture intent, which would overwrite
                // cameraPath before the first result returns.
                if (!isFastDoubleClick()) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Launch only when some activity can handle ACTION_IMAGE_CAPTURE; otherwise
                    // the tap just closes the dialog.
                    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        File tempPicFile = PictureFileUtils.createCameraFile(getActivity(), 1, outputCameraPath);
                        cameraPath = tempPicFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, parUri(tempPicFile));                         // 这行代码指定了拍摄的照片保存的路径。
                        startActivityForResult(takePictureIntent, 909);                                             // 跳转
                    }
                }
            }
        });
        zhaopian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
                // The gallery screen's result is handled in onActivityResult by resultCode 3 and
                // the "EventSubmitAddImage" extra, not by this request code 0.
                Intent intent = new Intent(getActivity(), LocalImgAvtivity.class);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * On API 23 and above a FileProvider content URI is built with the app's authority, and that
     * authority must match the provider declared for the app; older versions pass a plain file
     * URI.
     */
    private Uri parUri(File tempPicFile) {
        int sdkInt = Build.VERSION.SDK_INT;               //Android提供的获取版本号的方法
        Uri imageUri;
        if (sdkInt >= 23) {
            String authority = "braneto.com.sighome.fileprovider";
            imageUri = FileProvider.getUriForFile(getActivity(), authority, tempPicFile);
        } else {
            imageUri = Uri.fromFile(tempPicFile);
        }
        return imageUri;
    }

    /**
     * Returns true when called within 800 ms of the last accepted call, and a rejected call does
     * not move lastClickTime. For example, with last 10,000: a call at 10,500 gives 500 < 800,
     * true; a call at 10,900 gives 900, so it is recorded and returns false.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Validates in a fixed order: phone, name, start before end, end after now, then the
     * type-specific check. The first failure shows a toast and stops, and only a fully valid form
     * reaches ShareIcKeyActivity.
     */
    private void checkTime() {
        String mWetUser = binding.wetUser.getText().trim();
        String mWetName = binding.wetName.getText().trim();
        String mCode = binding.wetCode.getText().trim();

        String useIndex = mFormat.format(new Date());
        // Compared with mEndtime, so both are in seconds.
        long currentTimeStamp = new Date().getTime() / 1000;//当前时间戳
        try {
            mStarttime = mFormat.parse(binding.beginTime.getText().toString()).getTime() / 1000;
            mEndtime = mFormat.parse(binding.endTime.getText().toString()).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(mWetUser)) {
            ((BaseActivity) getActivity()).showToast("请输入号码");
            return;
        }

        if (TextUtils.isEmpty(mWetName)) {
            ((BaseActivity) getActivity()).showToast("请输入姓名");
            return;
        }

        // Equal times are rejected too; if both labels failed to parse on the first call, 0 >= 0
        // also lands here.
        if (mStarttime >= mEndtime) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_time_error));
            return;
        }

        if (mEndtime <= currentTimeStamp) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_time_end_error));
            return;
        }

        // A new face record needs a photo, which uploadHeadPhoto sends together with the form
        // values.
        if ("3".equals(type)&&mCodeBean==null) {//人脸识别
            if (TextUtils.isEmpty(picturePath)) {
                ((BaseActivity) getActivity()).showToast("请选择照片");
                return;
            } else {//有照片
                ((ShareIcKeyActivity) getActivity()).uploadHeadPhoto(picturePath, mWetUser, mWetName, mStarttime, mEndtime);
            }
        } else if ("3".equals(type)&&mCodeBean!=null){//重新更改
            // When editing a face record without a new photo, the request is sent with an empty
            // code and the existing bean.
            if (TextUtils.isEmpty(picturePath)) {
                 ((ShareIcKeyActivity) getActivity()).addIcRequest(mWetUser, mWetName, "", mStarttime + "", mEndtime + "", mCodeBean,null);
            } else {//有照片
                ((ShareIcKeyActivity) getActivity()).uploadHeadPhoto(picturePath, mWetUser, mWetName, mStarttime, mEndtime);
            }
        }else {
            // The type "1" and type "2" path requires a code; for any other type the empty-code
            // case returns without a toast.
            if (TextUtils.isEmpty(mCode)) {//不是人脸识别
                if ("1".equals(type))
                    ((BaseActivity) getActivity()).showToast("请输入IC卡号");
                else if ("2".equals(type))
                    ((BaseActivity) getActivity()).showToast("请输入身份证号码");
                return;
            }

            // Only ID numbers are checked for format; card numbers rely only on the length filter
            // set in onCreateView.
            if ("2".equals(type) && !StringUtils.isLegalId(mCode)) {
                ((BaseActivity) getActivity()).showToast("输入的身份证号不合法");
                return;
            }
            ((ShareIcKeyActivity) getActivity()).addIcRequest(mWetUser, mWetName, mCode, mStarttime + "", mEndtime + "", mCodeBean,null);
        }
    }

    /**
     * Reads contacts directly when the permission is present, or asks for it with CONTACTS_CODE so
     * the grant callback can continue.
     */
    private void checkpermission() {
        //判断当前的系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_CODE);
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
        // Both branches require non-empty arrays; if any single permission is denied,
        // PermissionUtils.toPermission runs and the original action is dropped.
        if (requestCode == CONTACTS_CODE && (permissions != null && permissions.length > 0) && (grantResults != null && grantResults.length > 0)) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.toPermission(permissions[i], getActivity());
                    return;
                }
            }
            handleContacts();
        } else if (requestCode == 222 && (permissions != null && permissions.length > 0) && (grantResults != null && grantResults.length > 0)) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.toPermission(permissions[i], getActivity());
                    return;
                }
            }
            showImageDialog();
        }
    }

    private void handleContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String contacts[] = {"display_name", "data1"};
        Cursor cursor = getActivity().getContentResolver().query(uri, contacts, null, null, null);
        // query may return null; this call dereferences the cursor before the later null check.
        if (!cursor.moveToNext()) {
            cursor.close();
            uri = Uri.parse("content://icc/adn");
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    /**
     * The picker is built once; every later call only reseeds the time and title, and the listener
     * reads mIsStartTime to decide which label to update.
     */
    private void showDatePicker(boolean isStartTime) {
        mIsStartTime = isStartTime;
        if (mPvTime == null) {
            mPvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            mPvTime.setTime(new Date());
            mPvTime.setCancelable(true);
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // These are recomputed at selection time, unlike the fields set at
                    // construction, so the labels stay right if the fragment outlives midnight.
                    String todaydate = mDateFormat.format(new Date());
                    String tomorrowdate = mDateFormat.format(new Date(new Date().getTime() + 24 * 60 * 60 * 1000));
                    String selectdate = mDateFormat.format(date);
                    if (mIsStartTime) {
                        binding.beginTime.setText(mFormat.format(date));
                        if (todaydate.equals(selectdate)) {
                            binding.beginWeekday.setText(getString(R.string.str_today));
                        } else if (selectdate.equals(tomorrowdate)) {
                            binding.beginWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.beginWeekday.setText("  "+DateUtils.getWeekOfDate(date.getTime()));
                        }
                    } else {
                        binding.endTime.setText(mFormat.format(date));
                        if (todaydate.equals(selectdate)) {
                            binding.endWeekday.setText(getString(R.string.str_today));
                        } else if (selectdate.equals(tomorrowdate)) {
                            binding.endWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.endWeekday.setText("  "+DateUtils.getWeekOfDate(date.getTime()));
                        }
                    }
                }
            });
        }
        //根据条件设置当前时间
        try {
            // The picker starts from the label's current value and falls back to now if the text
            // does not parse.
            if (mIsStartTime)
                mPvTime.setTime(mFormat.parse(binding.beginTime.getText().toString()));
            else
                mPvTime.setTime(mFormat.parse(binding.endTime.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        mPvTime.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery screen returns resultCode 3 with a list of LocalMedia; only the first entry
        // is used, and an empty list leaves the current photo.
        if (resultCode == 3 && data != null) {
            ArrayList<LocalMedia> mHeaderObject = (ArrayList<LocalMedia>) data.getSerializableExtra("EventSubmitAddImage");
            if (mHeaderObject.size() == 0) return;
            Glide.with(getActivity()).load(mHeaderObject.get(0).getPath()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.image_placeholder).into(binding.picture);
            picturePath = mHeaderObject.get(0).getPath();
        }

        // With RESULT_OK, request 909 is the camera. Every other request code is treated as a
        // contact pick, including request code 0, which the gallery also uses, although its
        // results arrive with code 3.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 909) {//909是拍照
                File file = new File(cameraPath);
                //广播刷新相册
                if (Build.VERSION.SDK_INT >= 23) {
                    Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(getActivity(), "braneto.com.sighome.fileprovider", file));
                    getActivity().sendBroadcast(intentBc);
                } else {
                    Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));// 发送广播
                    getActivity().sendBroadcast(intentBc);
                }

                String path = file.getAbsolutePath();

                Glide.with(getActivity()).load(path).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.image_placeholder).into(binding.picture);
                // Stored so checkTime uploads the captured file.
                picturePath = path;
            } else {//通讯录
                Cursor cur = null;
                try {
                    ContentResolver contentResolver = getActivity().getContentResolver();
                    // The picked contact URI yields the display name and _ID, and the phone
                    // numbers are then looked up by CONTACT_ID.
                    cur = contentResolver.query(data.getData(), null, null, null, null);
                    if (cur.moveToNext()) {
                        String username = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        //得到联系人ID
                        String contactID = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        //得到联系人电话号码的URI
                        Uri phoneDataUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                        //调用ContentResolver的query方法
                        Cursor phones = contentResolver.query(phoneDataUri, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID, null, null);
                        // Each number overwrites the fields, so the contact's last number wins.
                        // Spaces, dashes and a leading +86 are removed; for example "+86 12-34"
                        // becomes "1234".
                        while (phones.moveToNext()) {
                            String userphone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            String mNubmer = userphone.replace(" ", "");
                            String medNumber = mNubmer.replace("-", "");
                            if (medNumber.startsWith("+86")) {
                                medNumber = medNumber.replace("+86", "");
                            }
                            binding.wetUser.setText(medNumber);
                            binding.wetName.setText(username);
                        }
                        phones.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


}
