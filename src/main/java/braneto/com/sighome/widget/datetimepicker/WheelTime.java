/*
 * Picks a duration from up to three PickerView wheels, and getTime returns the total in seconds as
 * a string. The minutes list runs from startMin to endMin when the hour is 0 or there is no hour
 * wheel, and from 0 to 59 otherwise. updateMins rebuilds that list whenever the hour or either
 * bound changes. Selections are positions in the list, so minuteValue adds firstMin() back to get
 * the minute.
 */
package braneto.com.sighome.widget.datetimepicker;

import braneto.com.sighome.widget.PickerView;

/**
 * 时长滚轮(时分 或 分秒)：结果是总秒数。分钟从 startMin 起到 endMin 止；
 * 时分模式下小时不为 0 时分钟从 0 到 59。
 */
public class WheelTime {

    private final PickerView wvHours;
    private final PickerView wvMins;
    private final PickerView wvSeconds;
    private int startMin = 0;
    private int endMin = 59;
    /**
     * First value of the list now held by the minutes wheel, so the hour listener can recover the
     * shown minute after firstMin() has moved.
     */
    private int shownFirstMin = 0;

    /**
     * 不显示的滚轮传 null
     */
    WheelTime(PickerView hours, PickerView mins, PickerView seconds) {
        this.wvHours = hours;
        this.wvMins = mins;
        this.wvSeconds = seconds;
        if (wvHours != null) {
            wvHours.setData(TimePickerView.numbers(0, 23, 1));
            wvHours.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // 小时在 0 与非 0 之间切换时分钟范围跟着变，尽量保持所选分钟
                    int minute = shownFirstMin + wvMins.getSelected();
                    updateMins();
                    // Keeps the minute where it can. With startMin 5, minute 8 at hour 0 becomes
                    // index 8 at hour 1. Minute 2 at hour 1 maps back to index -3, which is
                    // clamped to 0, that is minute 5.
                    wvMins.setSelected(Math.max(0, Math.min(minute - firstMin(), lastMin() - firstMin())));
                }
            });
        }
        if (wvSeconds != null) {
            wvSeconds.setData(TimePickerView.numbers(0, 59, 1));
        }
        updateMins();
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
        updateMins();
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
        updateMins();
    }

    private int hour() {
        return wvHours == null ? 0 : wvHours.getSelected();
    }

    private int firstMin() {
        return hour() > 0 ? 0 : startMin;
    }

    private int lastMin() {
        return hour() > 0 ? 59 : endMin;
    }

    private int minuteValue() {
        return firstMin() + wvMins.getSelected();
    }

    private void updateMins() {
        shownFirstMin = firstMin();
        wvMins.setData(TimePickerView.numbers(firstMin(), lastMin(), 1));
    }

    /**
     * 按位置选中：小时 h，分钟第 minIndex 项，秒 s
     */
    void setPicker(int h, int minIndex, int s) {
        if (wvHours != null) {
            wvHours.setSelected(Math.max(0, Math.min(23, h)));
        }
        updateMins();
        wvMins.setSelected(Math.max(0, Math.min(minIndex, lastMin() - firstMin())));
        if (wvSeconds != null) {
            wvSeconds.setSelected(Math.max(0, Math.min(59, s)));
        }
    }

    void setCyclic(boolean cyclic) {
        for (PickerView wheel : new PickerView[]{wvHours, wvMins, wvSeconds}) {
            if (wheel != null) {
                wheel.setCyclic(cyclic);
            }
        }
    }

    /**
     * 所选时长的总秒数
     */
    String getTime() {
        int seconds = wvSeconds == null ? 0 : wvSeconds.getSelected();
        // For example, hour 1, minute index 10 (the list starts at 0) and seconds 30 give 3600 +
        // 600 + 30 = 4230.
        return String.valueOf(hour() * 3600 + minuteValue() * 60 + seconds);
    }
}
