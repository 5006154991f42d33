/*
 * Base dialog for pickers that open at the bottom of the screen. It inflates a shared layout with
 * a title, cancel and confirm buttons, and a row where subclasses add wheel columns. Confirm calls
 * the subclass's onSubmit() and then closes the dialog; cancel only closes it.
 */
package braneto.com.sighome.widget.datetimepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.R;
import braneto.com.sighome.widget.PickerView;

/**
 * 底部弹出的选择器外壳：标题、取消、确定和一排滚轮；点确定先回调 onSubmit() 再关闭。
 */
public abstract class BasePickerView extends Dialog {

    private TextView mTitleView;
    private LinearLayout mWheelLayout;

    public BasePickerView(Context context) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_picker, null);
        setContentView(view);
        mTitleView = (TextView) view.findViewById(R.id.tv_picker_title);
        mWheelLayout = (LinearLayout) view.findViewById(R.id.ll_picker_wheels);
        view.findViewById(R.id.btn_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit() runs before dismiss() so subclasses can read the wheel positions
                // while the dialog is still open.
                onSubmit();
                dismiss();
            }
        });
        Window window = getWindow();
        // Anchors the window to the bottom edge at full screen width, with its height wrapping the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's own title view rather than the window title.
        mTitleView.setText(title);
    }

    /**
     * 加一列滚轮，label 为滚轮右边的单位文字(可为 null)
     */
    protected PickerView addWheel(String label) {
        // Each call appends a column on the right; wheels share the width equally through weight
        // 1, while labels keep their natural width.
        PickerView wheel = new PickerView(getContext());
        mWheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null) {
            TextView labelView = new TextView(getContext());
            labelView.setText(label);
            labelView.setTextColor(getContext().getResources().getColor(R.color.color_text_black));
            mWheelLayout.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return wheel;
    }

    /**
     * 点确定时读取滚轮并回调
     */
    protected abstract void onSubmit();
}
