/*
 * Shows an existing one-time code key for editing, with only the name editable. The key's phone,
 * name and start/end times are read from static fields of ModifyTemporaryCodeActivity when the
 * view is first built, and the times are held as seconds. On confirm, checkTime rejects an expired
 * key or an unchanged name. Otherwise it calls the activity's modifyCodeKeyRequest with the new
 * name and the original times, which pass through unchanged.
 */
package braneto.com.sighome.module.codekeyshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.FrameOnceKeyBinding;
import braneto.com.sighome.module.codekeyshare.ModifyTemporaryCodeActivity;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

public class ModifyOnceKeyFragment extends BaseFragment implements View.OnClickListener {

    private FrameOnceKeyBinding binding;
    private View view;

    private long mStarttime;
    private long mEndtime;
    private TimePickerView mPvTime;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    String todaydate = mDateFormat.format(new Date());
    /**
     * 24 * 3600 * 1000 is 86,400,000 ms, one day, which fits in an int. Both date strings are
     * fixed when the fragment is constructed.
     */
    String tomorrowdate = mDateFormat.format(new Date(new Date().getTime() + 24 * 3600 * 1000));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned as is on later calls. As a result,
        // init runs only once, and text already typed on screen survives the view being requested
        // again.
        if (view != null){
            return view;
        }
        view = inflater.inflate(R.layout.frame_once_key, null);
        binding = DataBindingUtil.bind(view);
        binding.btnSend.setOnClickListener(this);
        binding.btnSend.setText("确认修改");
        init();
        return view;
    }

    private void init() {
        String fromdate = mDateFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.startTime) * 1000L));
        String todate = mDateFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.endTime) * 1000L));
        // The stored values are seconds, which is why the Dates above multiply by 1000L and these
        // fields do not. For example, "90" becomes mStarttime 90 and a Date at 90,000 ms.
        mStarttime = Long.parseLong(ModifyTemporaryCodeActivity.startTime);
        mEndtime = Long.parseLong(ModifyTemporaryCodeActivity.endTime);
        // Swaps the editable phone field for a read-only label showing the stored phone, and hides
        // the code field and its divider.
        binding.editPhone.setVisibility(View.GONE);
        binding.tvPhone.setVisibility(View.VISIBLE);
        binding.wetCode.setVisibility(View.GONE);
        binding.line2.setVisibility(View.GONE);
        binding.tvPhone.setText(ModifyTemporaryCodeActivity.phone);
        binding.wetName.setText(ModifyTemporaryCodeActivity.name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                checkTime();
                break;
            case R.id.layout_begin:
                showDatePicker();
                break;
        }
    }

    /**
     * 检测数据
     */
    private void checkTime() {
        String phone = binding.tvPhone.getText().toString().trim();
        String name = binding.wetName.getText().trim();
        String code = binding.wetCode.getText().trim();
        String now = mFormat.format(new Date());
        // Current time in seconds, the same unit as mEndtime. An end equal to the current second
        // already counts as expired.
        long long_start = new Date().getTime()/1000L;
        if (mEndtime <= long_start) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_time_end_error));
            return;
        }
        // mStarttime and mEndtime are assigned only in init, so both time comparisons hold and the
        // test reduces to whether the trimmed name equals the stored one. Comparing the Long
        // against a primitive long unboxes it, so == compares values.
        if (Long.valueOf(ModifyTemporaryCodeActivity.startTime) == mStarttime && Long.valueOf(ModifyTemporaryCodeActivity.endTime) == mEndtime &&
                ModifyTemporaryCodeActivity.name.equals(name)) {
            ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.str_key_no_change));
            return;
        }


        ((ModifyTemporaryCodeActivity) getActivity()).modifyCodeKeyRequest(name,  mStarttime, mEndtime);
    }

    private void showDatePicker() {
        if (mPvTime == null) {
            mPvTime = new TimePickerView(getActivity(), TimePickerView.Type.ALL);
            mPvTime.setCyclic(true);
            // 时间转轮默认显示为当前时间
            Date date = new Date();
            mPvTime.setTime(date);
            mPvTime.setCancelable(true);
            // 时间选择后回调
            mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date) {
                    String now = mDateFormat.format(new Date());
                    String tomorrow = mDateFormat.format(new Date(new Date().getTime() + 24 * 3600 * 1000));
                    String selectTime = mDateFormat.format(date);
                    String chooseTomorrow = mDateFormat.format(new Date(date.getTime() + 24 * 3600 * 1000));
                }
            });
        }
    }

}
