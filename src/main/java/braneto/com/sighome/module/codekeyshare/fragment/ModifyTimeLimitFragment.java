/*
 * Edits the validity window and name of an existing time-limited code key. On first view creation,
 * it copies the key's phone, name and start/end times (second strings on
 * ModifyTemporaryCodeActivity) into the form and labels each date as today, tomorrow or a weekday.
 * Both time rows open one shared picker; mIsStartTime records which row opened it, and the
 * picker's single callback writes the chosen time into that row's text. On confirm, checkTime
 * parses both displayed times back into seconds and rejects a reversed or empty window, a past
 * end, or no change. Otherwise it passes the name and seconds to the activity's
 * modifyCodeKeyRequest.
 */
package braneto.com.sighome.module.codekeyshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.BaseFragment;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.FrameTimelimitBinding;
import braneto.com.sighome.module.codekeyshare.ModifyTemporaryCodeActivity;
import braneto.com.sighome.util.DateUtils;
import braneto.com.sighome.widget.datetimepicker.TimePickerView;

/**
 * 修改时间限制密码
 */
public class ModifyTimeLimitFragment extends BaseFragment implements View.OnClickListener {

    private FrameTimelimitBinding binding;
    private View view;

    private long mStarttime;
    private long mEndtime;
    private TimePickerView mPvTime;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Records which row the shared picker edits. It is set on every showDatePicker call and read
     * by the callback, which is created only once.
     */
    private boolean mIsStartTime = false;
    String todaydate = mDateFormat.format(new Date());
    /**
     * Computed once at construction. 24 * 3600 * 1000 = 86,400,000 ms, one day, within int range.
     */
    String tomorrowdate = mDateFormat.format(new Date(new Date().getTime() + 24 * 3600 * 1000));
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps init from running again and overwriting times the user
        // has already picked.
        if (view != null){
            return view;
        }
        view = inflater.inflate(R.layout.frame_timelimit, null);
        binding = DataBindingUtil.bind(view);
        binding.layoutBegin.setOnClickListener(this);
        binding.layoutEnd.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.btnSend.setText("确认修改");
        init();
        return view;
    }

    private void init() {
        String fromdate = mDateFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.startTime) * 1000L));
        String todate = mDateFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.endTime) * 1000L));
        binding.editPhone.setVisibility(View.GONE);
        binding.tvPhone.setVisibility(View.VISIBLE);
        binding.wetCode.setVisibility(View.GONE);
        binding.line2.setVisibility(View.GONE);
        // Seconds are multiplied by 1000 for Date, then shown at minute precision, so the seconds
        // part of the stored value is not displayed.
        binding.beginTime.setText(mFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.startTime) * 1000L)));
        // Labels compare only the date-only mDateFormat strings, so any hour on the current
        // calendar day shows as today.
        if (fromdate.equals(todaydate)) {
            binding.beginWeekday.setText(getString(R.string.str_today));
        } else if (fromdate.equals(tomorrowdate)) {
            binding.beginWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.beginWeekday.setText("  " + DateUtils.getWeekOfDate(Long.parseLong(ModifyTemporaryCodeActivity.startTime) * 1000L));
        }

        binding.endTime.setText(mFormat.format(new Date(Long.parseLong(ModifyTemporaryCodeActivity.endTime) * 1000L)));
        if (todate.equals(todaydate)) {
            binding.endWeekday.setText(getString(R.string.str_today));
        } else if (todate.equals(tomorrowdate)) {
            binding.endWeekday.setText(getString(R.string.str_tomorrow));
        } else {
            binding.endWeekday.setText("  " + DateUtils.getWeekOfDate(Long.parseLong(ModifyTemporaryCodeActivity.endTime) * 1000L));
        }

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
                showDatePicker(true);
                break;
            case R.id.layout_end:
                showDatePicker(false);
                break;
        }
    }

    /**
     * 检测数据
     */
    private void checkTime() {
        String name = binding.wetName.getText().trim();
        long long_now  = new Date().getTime()/1000L;
        try {
            // The displayed text is parsed back at minute precision. For example, a stored start
            // of 125 s displays as the minute at 120 s and parses to 120, so an unedited window
            // with leftover seconds still differs from the stored value in the no-change check
            // below.
            mStarttime = mFormat.parse(binding.beginTime.getText().toString()).getTime()/1000L;
            mEndtime = mFormat.parse(binding.endTime.getText().toString()).getTime()/1000L;
        } catch (ParseException e) {
            // On a parse failure, the fields keep their previous values (0 before any successful
            // parse), and validation continues with them.
            e.printStackTrace();
        }
        // Equal start and end is rejected too. With minute-precision inputs, the window must
        // therefore span at least one minute.
        if (mStarttime >= mEndtime) {
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_time_error));
            return;
        }
        if (mEndtime <= long_now){
            ((BaseActivity) getActivity()).showToast(getString(R.string.str_time_end_error));
            return;
        }
        // Comparing Long with a primitive long unboxes it, so == compares values. All three must
        // match for the edit to count as no change.
        if (Long.valueOf(ModifyTemporaryCodeActivity.startTime) == mStarttime && Long.valueOf(ModifyTemporaryCodeActivity.endTime) == mEndtime &&
                ModifyTemporaryCodeActivity.name.equals(name)) {
            ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.str_key_no_change));
            return;
        }

        ((ModifyTemporaryCodeActivity) getActivity()).modifyCodeKeyRequest(name, mStarttime, mEndtime);
    }

    private void showDatePicker(boolean isStartTime) {
        // Must be set before the lazy creation below, because the callback built there reads this
        // field rather than a captured argument.
        mIsStartTime = isStartTime;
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
                    String selectTime = mDateFormat.format(date);
                    if (mIsStartTime) {
                        // Only the displayed text changes here. mStarttime and mEndtime are
                        // derived from this text on confirm, so any seconds in the picked Date are
                        // dropped by the minute format.
                        binding.beginTime.setText(mFormat.format(date));
                        if (selectTime.equals(todaydate)) {
                            binding.beginWeekday.setText(getString(R.string.str_today));
                        } else if (selectTime.equals(tomorrowdate)) {
                            binding.beginWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.beginWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    } else {
                        binding.endTime.setText(mFormat.format(date));
                        if (todaydate.equals(selectTime)) {
                            binding.endWeekday.setText(getString(R.string.str_today));
                        } else if (selectTime.equals(tomorrowdate)) {
                            binding.endWeekday.setText(getString(R.string.str_tomorrow));
                        } else {
                            binding.endWeekday.setText("  " + DateUtils.getWeekOfDate(date.getTime()));
                        }
                    }
                }
            });
        }

        try {
            if (mIsStartTime) {
                // The picker opens on the row's current text, falling back to now if that text
                // cannot be parsed.
                mPvTime.setTime(mFormat.parse(binding.beginTime.getText().toString()));
            } else {
                mPvTime.setTime(mFormat.parse(binding.endTime.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            mPvTime.setTime(new Date());
        }
        // The title is chosen on each opening because one picker instance serves both rows.
        mPvTime.setTitle(getResources().getString(mIsStartTime ? R.string.str_starttime_title : R.string.str_endtime_title));
        mPvTime.show();
    }

}
