/*
 * Small dialog in the app's custom style, built from a fixed layout, showing an icon and an
 * optional line of text. SimplePrompt creates one per prompt and sets its text, icon and spin.
 */
package braneto.com.sighome.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.R;

/**
 * 居中的小提示框：一个图标加一行文字
 */
public class SimplePromptDialog extends Dialog {

    private ImageView mImage;
    private TextView mMessage;

    private SimplePromptDialog(Context context) {
        super(context, R.style.CustomDialog);
        // The views are looked up as soon as the layout is set, so the setters work before show().
        setContentView(R.layout.view_simple_prompt_dialog);
        mImage = findViewById(R.id.iv_prompt);
        mMessage = findViewById(R.id.tv_prompt);
    }

    public static SimplePromptDialog createDialog(Context context) {
        return new SimplePromptDialog(context);
    }

    /**
     * 提示文字，为空时隐藏
     */
    public SimplePromptDialog setMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 图标
     */
    public SimplePromptDialog setImage(int resId) {
        mImage.setImageResource(resId);
        // Setting an icon also makes the icon view visible.
        mImage.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 图标持续旋转（加载中）
     */
    void startImageRotate() {
        // Package-private, so only classes in this package start the spin.
        mImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
    }
}
