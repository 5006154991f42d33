/*
 * Wraps a single-line numeric EditText in a layout so a code field takes its hint and maxLength
 * from XML and can be read or filled as plain text. Each edit, whether typed or set in code, is
 * forwarded to the optional listener after the change is made.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import braneto.com.sighome.R;

/**
 * 验证码输入框：只收数字，长度默认 6 位，收到的短信验证码可直接填入。
 */
public class ValideCodeText extends LinearLayout {

    private static final int DEFAULT_LENGTH = 6;
    private EditText mEditText;
    private OnTextChangedListener mListener;

    public ValideCodeText(Context context) {
        this(context, null);
    }

    public ValideCodeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setBackground(null);
        // The number input type brings up the numeric keypad.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_middle3));
        mEditText.setTextColor(getResources().getColor(R.color.color_text_black));
        mEditText.setHintTextColor(getResources().getColor(R.color.color_hint));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ValideCodeText);
        mEditText.setHint(typedArray.getText(R.styleable.ValideCodeText_android_hint));
        // Without an android:maxLength attribute the field accepts 6 characters; the filter below
        // replaces any filters set earlier.
        int maxLength = typedArray.getInt(R.styleable.ValideCodeText_android_maxLength, DEFAULT_LENGTH);
        // Recycled only after both attributes are read, since the TypedArray must not be used
        // after this.
        typedArray.recycle();
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires for setText calls, so a code filled in by the program reaches the
                // listener the same way typed input does.
                if (mListener != null) {
                    mListener.textChanged(s);
                }
            }
        });
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
        // Moves the cursor after the last character so that further typing continues at the end;
        // text longer than the limit has already been cut by the length filter.
        mEditText.setSelection(mEditText.length());
    }

    public void setTextChangedListener(OnTextChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnTextChangedListener {
        void textChanged(Editable s);
    }
}
