/*
 * Pairs an EditText with an eye ImageView in a horizontal row: the text starts masked and each tap
 * on the eye flips between masked and plain via showPass. Hint and maxLength come from XML
 * attributes, and text changes reach an OnTextChangedListener through a TextWatcher that stays
 * silent while showPass runs. getText and setText pass through to the inner EditText.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import braneto.com.sighome.R;

/**
 * 密码输入框：默认隐藏输入的文字，点击尾部的眼睛图标在显示与隐藏之间切换。
 */
public class PassEditText extends LinearLayout {

    private EditText mEditText;
    private ImageView mEyeImage;
    // 当前是否明文显示
    private boolean mShowPass = false;
    // 切换显示方式时 EditText 会重设文字，这时不回调
    private boolean mToggling = false;
    private OnTextChangedListener mListener;

    public PassEditText(Context context) {
        this(context, null);
    }

    public PassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setBackground(null);
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_middle3));
        mEditText.setTextColor(getResources().getColor(R.color.color_text_black));
        mEditText.setHintTextColor(getResources().getColor(R.color.color_hint));
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PassEditText);
        mEditText.setHint(typedArray.getText(R.styleable.PassEditText_android_hint));
        // A missing or non-positive maxLength leaves input unlimited; a positive one replaces the
        // field's filters with a single LengthFilter.
        int maxLength = typedArray.getInt(R.styleable.PassEditText_android_maxLength, -1);
        if (maxLength > 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Recycled only after both attributes are read; the TypedArray must not be used
        // afterwards.
        typedArray.recycle();
        // Zero width with weight 1 lets the EditText take all width left over by the eye icon.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mEyeImage = new ImageView(context);
        mEyeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPass(!mShowPass);
            }
        });
        addView(mEyeImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Must come after mEyeImage is created, since showPass sets its image; it runs before the
        // TextWatcher is added, so no listener sees it.
        showPass(false);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mToggling is true only inside showPass, so text the user types or setText writes
                // is reported.
                if (mListener != null && !mToggling) {
                    mListener.textChanged(s);
                }
            }
        });
    }

    /**
     * 切换明文/密文，光标保持在末尾
     */
    private void showPass(boolean show) {
        mShowPass = show;
        mToggling = true;
        mEditText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        mEyeImage.setImageResource(show ? R.mipmap.icon_pass_show : R.mipmap.icon_pass_hide);
        // The cursor is put back at the end after the transformation changes.
        mEditText.setSelection(mEditText.length());
        mToggling = false;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
        // The new text is reported to the listener like typing, then the cursor goes to the end.
        mEditText.setSelection(mEditText.length());
    }

    public void setTextChangedListener(OnTextChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnTextChangedListener {
        void textChanged(Editable s);
    }
}
