/*
 * Builds a modal privacy-consent dialog from a layout, sized to 80% of the screen width. Each of
 * its two buttons closes the dialog and then calls the caller's listener. Callers chain the
 * constructor, builder(), the button setters and show() in that order, because builder() creates
 * the dialog and finds the buttons that the setters use.
 */
package braneto.com.sighome.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.R;

/**
 * 隐私政策弹窗：首次启动时显示，不能用返回键或点外部关闭，只能选择同意或暂不使用。
 */
public class PrivacyDialog {

    private Context context;
    private Dialog dialog;
    private TextView btn_neg;
    private TextView btn_pos;
    /**
     * Screen metrics are read once in the constructor; builder() uses widthPixels to set the
     * dialog width.
     */
    private DisplayMetrics dm;

    public PrivacyDialog(Context context) {
        this.context = context;
        //获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Must run before the button setters and show(), because it creates dialog, btn_neg and
     * btn_pos, which stay null until then.
     */
    public PrivacyDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_privacy_dialog, null);
        LinearLayout view_dialog = (LinearLayout) view.findViewById(R.id.view_dialog);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.StyleAlertDialog);
        dialog.setContentView(view);
        // 必须做出选择
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        //调整dialog背景大小
        view_dialog.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 同意：关闭弹窗后回调
     */
    public PrivacyDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the listener, so the listener runs with the dialog
                // already closed; with a null listener the button only closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * 不同意：关闭弹窗后回调
     */
    public PrivacyDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void show() {
        // Does nothing if builder() was never called, and avoids showing a dialog that is already
        // visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
