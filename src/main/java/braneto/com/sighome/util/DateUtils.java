/*
 * Static date helpers that format, parse and compute calendar fields in the device's default time
 * zone, using the China locale for patterns.
 */
package braneto.com.sighome.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具，时间戳除注明外均为毫秒
 */
public class DateUtils {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 毫秒时间戳按格式输出
     */
    public static String formatLongTime(long time, String pattern) {
        // A new formatter is created on each call, so calls on different threads share no
        // formatter state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒时间戳是星期几，如"星期一"
     */
    public static String getWeekOfDate(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the array index.
        return WEEK_DAYS[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 毫秒时间戳字符串转Date
     */
    public static Date timestamp2Date(String time) {
        // Throws NumberFormatException for non-numeric text.
        return new Date(Long.parseLong(time));
    }

    /**
     * 秒时间戳字符串转"yyyy-MM-dd HH:mm"
     */
    public static String times(String time) {
        // Seconds are scaled to milliseconds, so "60" gives one minute past the epoch, shown in
        // local time.
        return formatLongTime(Long.parseLong(time) * 1000L, "yyyy-MM-dd HH:mm");
    }

    /**
     * 当前小时
     */
    public static short getCurrentHour() {
        return (short) Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 当前分钟
     */
    public static short getCurrentMin() {
        return (short) Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * 本月1日0点的毫秒时间戳
     */
    public static long getTimesMonthmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 某年某月（1-12）的第一天，"yyyy-MM-dd"
     */
    public static String getFirstDayOfMonth(int year, int month) {
        // There is no range check: month 3 gives "-03-01", and month 13 gives "-13-01".
        return String.format(Locale.CHINA, "%04d-%02d-01", year, month);
    }

    /**
     * "yyyy-MM-dd"当天0点的秒时间戳
     */
    public static long stringDateToTamp(String date) throws ParseException {
        // Parsed as local midnight. Dividing by 1000 drops the millisecond part.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime() / 1000;
    }
}
