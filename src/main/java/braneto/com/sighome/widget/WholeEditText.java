/*
 * Builds a horizontal input row: an EditText that takes the spare width, and a clear icon shown
 * only while the field is enabled and not empty. The hint, input type and maxLength come from XML
 * attributes. Every text change, including a clear, first updates the icon and then reaches the
 * optional listener; setEnabled also re-checks the icon.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import braneto.com.sighome.R;

/**
 * 带清除按钮的输入框：有文字时尾部显示清除图标，点击清空；文字变化时回调 OnTextChangedListener。
 */
public class WholeEditText extends LinearLayout {

    /**
     * Public, so callers can reach the EditText directly; text changes made that way still pass
     * through the watcher below.
     */
    public EditText et_pass;
    /**
     * 尾部清除图标
     */
    public ImageView tailImage;
    private OnTextChangedListener mListener;

    public WholeEditText(Context context) {
        this(context, null);
    }

    public WholeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        et_pass = new EditText(context);
        et_pass.setSingleLine(true);
        et_pass.setBackground(null);
        et_pass.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_middle3));
        et_pass.setTextColor(getResources().getColor(R.color.color_text_black));
        et_pass.setHintTextColor(getResources().getColor(R.color.color_hint));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WholeEditText);
        et_pass.setHint(typedArray.getText(R.styleable.WholeEditText_android_hint));
        // Plain text input is used when android:inputType is absent.
        et_pass.setInputType(typedArray.getInt(R.styleable.WholeEditText_android_inputType, InputType.TYPE_CLASS_TEXT));
        // Gives -1 when the attribute is missing, and only a positive length installs a filter, so
        // 0 or no value means no limit.
        int maxLength = typedArray.getInt(R.styleable.WholeEditText_android_maxLength, -1);
        if (maxLength > 0) {
            et_pass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        typedArray.recycle();
        // Zero width with weight 1 lets the EditText take whatever space the icon leaves.
        addView(et_pass, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tailImage = new ImageView(context);
        tailImage.setImageResource(R.mipmap.icon_edit_clear);
        // Starts hidden because the field starts empty.
        tailImage.setVisibility(GONE);
        tailImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text goes through afterTextChanged, which hides the icon and
                // passes the empty text to the listener.
                et_pass.setText("");
            }
        });
        addView(tailImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is updated before the listener runs, so the listener sees its current
                // state.
                updateTail();
                if (mListener != null) {
                    mListener.textChanged(s);
                }
            }
        });
    }

    private void updateTail() {
        // Both conditions are needed: a disabled field keeps its text but shows no clear icon.
        tailImage.setVisibility(et_pass.isEnabled() && et_pass.length() > 0 ? VISIBLE : GONE);
    }

    public String getText() {
        return et_pass.getText().toString();
    }

    public void setText(CharSequence text) {
        et_pass.setText(text);
        et_pass.setSelection(et_pass.length());
    }

    /**
     * Replaces every filter, including any maxLength filter taken from the layout.
     */
    public void setFilters(InputFilter[] filters) {
        et_pass.setFilters(filters);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        et_pass.setEnabled(enabled);
        // Re-checked here because enabling or disabling doesn't change the text, so the watcher
        // would not fire.
        updateTail();
    }

    /**
     * 清空输入
     */
    public void resetEdit() {
        et_pass.setText("");
    }

    public void setTextChangedListener(OnTextChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnTextChangedListener {
        void textChanged(Editable s);
    }
}
