/*
 * Shrinks a single-line TextView's font until its text fits the inner width. Each pass starts from
 * the size the view had when create() was called and stops at 8sp. A text watcher and a
 * width-change layout listener rerun the fit, so shorter text grows back up toward that starting
 * size.
 */
package braneto.com.sighome.widget.autotext;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 让 TextView 的文字缩小到一行放得下：以原字号为上限，按可用宽度逐步减小，最小 8sp。
 * 文字或控件宽度变化时重新计算。
 */
public class AutofitHelper {

    private static final float MIN_TEXT_SIZE_SP = 8f;
    private static final float STEP_PX = 1f;

    private final TextView mTextView;
    private final float mMaxTextSize;
    private final float mMinTextSize;
    private final TextPaint mPaint = new TextPaint();

    private AutofitHelper(TextView view) {
        mTextView = view;
        // Captured once and used as the upper bound for every later fit.
        mMaxTextSize = view.getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                view.getResources().getDisplayMetrics());
        view.setSingleLine(true);
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                autofit();
            }
        });
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only width changes trigger a refit, so a height change caused by a new text size
                // doesn't start another pass.
                if (right - left != oldRight - oldLeft) {
                    autofit();
                }
            }
        });
    }

    public static AutofitHelper create(TextView view) {
        AutofitHelper helper = new AutofitHelper(view);
        helper.autofit();
        return helper;
    }

    private void autofit() {
        int width = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        // Before the first layout the width is 0, so nothing happens until the layout listener
        // fires.
        if (width <= 0) {
            return;
        }
        CharSequence text = mTextView.getText();
        // A copy of the view's paint lets sizes be tried without changing the view.
        mPaint.set(mTextView.getPaint());
        float size = mMaxTextSize;
        mPaint.setTextSize(size);
        // Steps down 1 px at a time, e.g. going from 48 px to 40 px takes eight steps. The max()
        // keeps the last step from dropping below the minimum, and text still too wide at the
        // minimum stays at that size.
        while (size > mMinTextSize && mPaint.measureText(text, 0, text.length()) > width) {
            size = Math.max(mMinTextSize, size - STEP_PX);
            mPaint.setTextSize(size);
        }
        // Skipping an unchanged size avoids a needless relayout.
        if (size != mTextView.getTextSize()) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
