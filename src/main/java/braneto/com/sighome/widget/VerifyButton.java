/*
 * A button for requesting a verification code. It switches between a disabled sending or countdown
 * label and the text it was given in the layout.
 */
package braneto.com.sighome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import braneto.com.sighome.R;

/**
 * 获取验证码按钮：按下后进入发送状态不可再点，倒计时期间由页面逐秒写入剩余秒数，
 * 倒计时结束 resetButton() 恢复原文字后才能再次获取。
 */
public class VerifyButton extends Button {

    /**
     * 布局里给出的原文字，恢复时写回
     */
    private CharSequence mNormalText;

    public VerifyButton(Context context) {
        this(context, null);
    }

    public VerifyButton(Context context, AttributeSet attrs) {
        // Passing the platform buttonStyle keeps the standard button look when only attributes are
        // supplied.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public VerifyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
        // Read after super() has applied the layout's text; later setText calls don't change what
        // resetButton() restores.
        mNormalText = getText();
    }

    /**
     * 开始发送：显示发送中，不可点
     */
    public void startAnima() {
        setButtonText(getResources().getString(R.string.str_sending), false);
    }

    /**
     * 显示文字并设置能否点击，倒计时中传 false
     */
    public void setButtonText(String text, boolean clickable) {
        setText(text);
        // Disabling blocks further clicks until resetButton() runs or this method is called again
        // with true.
        setEnabled(clickable);
    }

    /**
     * 恢复到可以重新获取验证码
     */
    public void resetButton() {
        setText(mNormalText);
        setEnabled(true);
    }
}
