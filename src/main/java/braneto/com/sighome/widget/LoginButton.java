/*
 * Button with a loading state: a click runs submit, which marks isLoading, swaps the text for a
 * loading string and calls the OnSubmitListener. The listener clears isLoading when it sends
 * nothing, and resetButton ends the state once a request finishes. pressed and unPressed toggle
 * enabled state and transparency without breaking a running load.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import braneto.com.sighome.R;

/**
 * 提交按钮：可点(pressed)时点击进入加载状态并回调 OnSubmitListener，加载中不再响应点击。
 * 回调里把 isLoading 置回 false 表示没有发出请求，按钮随即恢复；请求结束后由 resetButton() 恢复。
 */
public class LoginButton extends Button {

    /**
     * 请求进行中
     */
    public boolean isLoading = false;
    private OnSubmitListener mListener;
    /**
     * 加载前的文字，恢复时写回
     */
    private CharSequence mNormalText;
    private boolean mAnimating = false;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
        // Calling setOnClickListener later replaces this handler and bypasses the loading flow.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        if (!isEnabled() || isLoading || mAnimating) {
            return;
        }
        // Set before the listener runs so the listener can clear it to signal that no request was
        // sent.
        isLoading = true;
        startClickAnim();
        if (mListener != null) {
            mListener.onclick();
        }
        // 回调没有发出请求(isLoading 被清掉)，按钮回到可点状态
        if (!isLoading) {
            stopAnim();
        }
    }

    public void setmListener(OnSubmitListener listener) {
        this.mListener = listener;
    }

    /**
     * 进入加载状态：显示等待文字，不可再点
     */
    public void startClickAnim() {
        // The original text is saved only on the first call, so a repeated call cannot overwrite
        // it with the loading text.
        if (!mAnimating) {
            mNormalText = getText();
            mAnimating = true;
        }
        setText(R.string.str_widgets_loading);
        setClickable(false);
    }

    private void stopAnim() {
        if (mAnimating) {
            mAnimating = false;
            setText(mNormalText);
        }
        // Clickability follows the enabled state, so a button greyed out during loading stays
        // unclickable after reset.
        setClickable(isEnabled());
    }

    /**
     * 请求结束：清除加载状态，恢复文字
     */
    public void resetButton() {
        isLoading = false;
        stopAnim();
    }

    /**
     * 条件满足，按钮可点
     */
    public void pressed() {
        setEnabled(true);
        setAlpha(1f);
        // While loading it is enabled but not clickable; stopAnim restores clickability
        // afterwards.
        setClickable(!mAnimating);
    }

    /**
     * 条件不满足，按钮置灰不可点
     */
    public void unPressed() {
        setEnabled(false);
        setAlpha(0.5f);
    }

    public interface OnSubmitListener {
        void onclick();
    }
}
