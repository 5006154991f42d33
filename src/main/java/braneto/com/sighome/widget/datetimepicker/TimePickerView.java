/*
 * A date-time picker that adds year, month, day, hour, minute or second wheels according to Type,
 * each filled with two-digit numbers whose position maps straight to a calendar value. setTime()
 * moves the wheels to a date and keeps that date in mCalendar. On confirm, the wheel positions are
 * written over a copy of that date, so fields without a wheel keep their value. Changing the year
 * or month rebuilds the day list for that month.
 */
package braneto.com.sighome.widget.datetimepicker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import braneto.com.sighome.widget.PickerView;

/**
 * 日期时间选择器：按 Type 显示 年月日时分 / 年月日 / 时分 / 分秒 滚轮，确定后回调所选时间，
 * 没有显示的字段沿用 setTime 给的时间。十分钟模式下分钟只有 00、10 ... 50。
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MINS_SECONDS
    }

    /**
     * Year wheel position 0 is 1990, so position = year - START_YEAR; for example, 2024 is
     * position 34.
     */
    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final boolean mTenMinute;
    /**
     * The last date given to setTime(); it supplies the fields that no wheel shows.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    private PickerView wvYear;
    private PickerView wvMonth;
    private PickerView wvDay;
    private PickerView wvHours;
    private PickerView wvMins;
    private PickerView wvSeconds;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        this(context, type, false);
    }

    public TimePickerView(Context context, Type type, boolean tenMinute) {
        super(context);
        mTenMinute = tenMinute;
        if (type == Type.ALL || type == Type.YEAR_MONTH_DAY) {
            wvYear = addWheel("年");
            wvYear.setData(numbers(START_YEAR, END_YEAR, 1));
            wvMonth = addWheel("月");
            // Month positions 0..11 match the zero-based Calendar.MONTH: "03" is position 2, which
            // is March.
            wvMonth.setData(numbers(1, 12, 1));
            // The day list is filled by updateDays(), reached through the setTime() call at the
            // end of the constructor.
            wvDay = addWheel("日");
            PickerView.onSelectListener dayUpdater = new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    updateDays();
                }
            };
            wvYear.setOnSelectListener(dayUpdater);
            wvMonth.setOnSelectListener(dayUpdater);
        }
        if (type == Type.ALL || type == Type.HOURS_MINS) {
            wvHours = addWheel("时");
            wvHours.setData(numbers(0, 23, 1));
        }
        if (type != Type.YEAR_MONTH_DAY) {
            wvMins = addWheel("分");
            // In ten-minute mode the list is 00, 10 ... 50, so position times 10 gives the minute.
            wvMins.setData(numbers(0, 59, mTenMinute ? 10 : 1));
        }
        if (type == Type.MINS_SECONDS) {
            wvSeconds = addWheel("秒");
            wvSeconds.setData(numbers(0, 59, 1));
        }
        setTime(new Date());
    }

    /**
     * Includes the end value when the step lands on it, e.g. (1, 12, 1) gives "01" to "12".
     */
    static List<String> numbers(int from, int to, int step) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i += step) {
            list.add(String.format(Locale.getDefault(), "%02d", i));
        }
        return list;
    }

    /**
     * 年月变化后日的个数跟着变，已选的日超出时取当月最后一天
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Uses day 1 so the calendar stays in the chosen month while its length is read.
        c.set(START_YEAR + wvYear.getSelected(), wvMonth.getSelected(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = wvDay.getSelected();
        wvDay.setData(numbers(1, max, 1));
        // Keeps the chosen day if it still exists: moving from 31 March (position 30) to February
        // 2023 (28 days) gives position 27, the 28th.
        wvDay.setSelected(Math.min(day, max - 1));
    }

    public void setTime(Date date) {
        mCalendar.setTime(date == null ? new Date() : date);
        if (wvYear != null) {
            // Years outside 1990..2100 are clamped, e.g. 2150 selects 2100.
            int year = Math.max(START_YEAR, Math.min(END_YEAR, mCalendar.get(Calendar.YEAR)));
            wvYear.setSelected(year - START_YEAR);
            wvMonth.setSelected(mCalendar.get(Calendar.MONTH));
            // Reset to 0 so updateDays() has a valid position to keep. The real day is set
            // afterwards, once the list has been rebuilt for the new month, because a day such as
            // the 31st may not exist in the old list.
            wvDay.setSelected(0);
            updateDays();
            wvDay.setSelected(mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
        if (wvHours != null) {
            wvHours.setSelected(mCalendar.get(Calendar.HOUR_OF_DAY));
        }
        if (wvMins != null) {
            int minute = mCalendar.get(Calendar.MINUTE);
            // In ten-minute mode, minute 47 selects position 4, which shows "40".
            wvMins.setSelected(mTenMinute ? minute / 10 : minute);
        }
        if (wvSeconds != null) {
            wvSeconds.setSelected(mCalendar.get(Calendar.SECOND));
        }
    }

    /**
     * tenMinute 为 true 时分钟向下取到十分钟
     */
    public void setTime(Date date, boolean tenMinute) {
        Calendar c = Calendar.getInstance();
        c.setTime(date == null ? new Date() : date);
        if (tenMinute) {
            // Rounds the minute down to a multiple of ten, e.g. 47 becomes 40, before the normal
            // setTime().
            c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) / 10 * 10);
        }
        setTime(c.getTime());
    }

    public void setCyclic(boolean cyclic) {
        // Wheels not created for this Type are null and are skipped.
        for (PickerView wheel : new PickerView[]{wvYear, wvMonth, wvDay, wvHours, wvMins, wvSeconds}) {
            if (wheel != null) {
                wheel.setCyclic(cyclic);
            }
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    /**
     * 滚轮当前所选的时间
     */
    private Date getTime() {
        Calendar c = (Calendar) mCalendar.clone();
        if (wvYear != null) {
            // The day goes to 1 before the year and month change, and the wheel's day is set last,
            // on the new month.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, START_YEAR + wvYear.getSelected());
            c.set(Calendar.MONTH, wvMonth.getSelected());
            c.set(Calendar.DAY_OF_MONTH, wvDay.getSelected() + 1);
        }
        if (wvHours != null) {
            c.set(Calendar.HOUR_OF_DAY, wvHours.getSelected());
        }
        if (wvMins != null) {
            // In ten-minute mode, position 4 becomes minute 40.
            c.set(Calendar.MINUTE, mTenMinute ? wvMins.getSelected() * 10 : wvMins.getSelected());
        }
        // Seconds come only from a seconds wheel and are otherwise 0; milliseconds are always
        // cleared.
        c.set(Calendar.SECOND, wvSeconds != null ? wvSeconds.getSelected() : 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onTimeSelect(getTime());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
