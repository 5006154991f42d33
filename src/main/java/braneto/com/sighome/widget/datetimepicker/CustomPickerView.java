/*
 * A duration picker whose two wheel columns depend on the type: minutes and seconds for
 * MINS_SECONDS, hours and minutes for every other type. WheelTime holds the wheels, and the string
 * from its getTime() is passed to the listener on confirm.
 */
package braneto.com.sighome.widget.datetimepicker;

import android.content.Context;

/**
 * 时长选择器：HOURS_MINS 选时分，MINS_SECONDS 选分秒，确定后回调总秒数(字符串)。
 */
public class CustomPickerView extends BasePickerView {

    public WheelTime wheelTime;
    private OnTimeSelectListener mListener;

    public CustomPickerView(Context context, TimePickerView.Type type) {
        super(context);
        if (type == TimePickerView.Type.MINS_SECONDS) {
            // The null slot marks the column that is not shown.
            wheelTime = new WheelTime(null, addWheel("分"), addWheel("秒"));
        } else {
            wheelTime = new WheelTime(addWheel("时"), addWheel("分"), null);
        }
    }

    /**
     * 按位置选中：小时 h，分钟第 m 项，秒 s
     */
    public void setTime(int h, int m, int s) {
        wheelTime.setPicker(h, m, s);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            mListener.onTimeSelect(wheelTime.getTime());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }
}
