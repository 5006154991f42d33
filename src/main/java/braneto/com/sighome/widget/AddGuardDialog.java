/*
 * Builds a full-width dialog offering two labelled choices plus an optional third button, whose
 * divider appears with it. The constructor only records the labels and the screen metrics.
 * builder() inflates the view and creates the Dialog, so it must run before any setter, show,
 * showInCenter or isShowing, which all use the dialog or buttons it creates. Each button handler
 * dismisses the dialog first and then calls the caller's listener, which may be null.
 */
package braneto.com.sighome.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

import braneto.com.sighome.R;

public class AddGuardDialog {
    private Dialog dialog;
    private TextView btn_pos, btn_neg;
    private TextView btnWsLock;
    private View line;
    private Context context;
    private DisplayMetrics dm;
    private String third;
    private String saike;
    private String wsLockName;
    private Timer timer;

    public AddGuardDialog(Context context, String saike, String third, String wsLockName) {
        this.saike = saike;
        this.third = third;
        this.wsLockName = wsLockName;
        this.context = context;

        //获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Metrics are read once here; builder later uses widthPixels to size the dialog
        // background.
        dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

    }

    public AddGuardDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_guard_dialog, null);

        RelativeLayout lLayout = (RelativeLayout) view.findViewById(R.id.view_dialog);
        btn_neg = (TextView) view.findViewById(R.id.btn_neg);
        btn_pos = (TextView) view.findViewById(R.id.btn_pos);
        btn_neg.setText(saike);
        btn_pos.setText(third);

        btnWsLock = (TextView) view.findViewById(R.id.btn_ws);
        line = view.findViewById(R.id.line_horizontal);
        // A null wsLockName hides both the extra button and its divider; any non-null value shows
        // them.
        btnWsLock.setVisibility(wsLockName == null ? View.GONE : View.VISIBLE);
        line.setVisibility(wsLockName == null ? View.GONE : View.VISIBLE);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.StyleAlertDialog);
        dialog.setContentView(view);


        //调整dialog背景大小
        lLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 1), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AddGuardDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AddGuardDialog setPositiveButton(final View.OnClickListener listener) {

        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onClick(v);
            }
        });
        return this;
    }

    public AddGuardDialog setNegativeButton(final View.OnClickListener listener) {

        btn_neg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null)
                    listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * 添加锁具监听.
     */
    public AddGuardDialog setWSLockButton(final View.OnClickListener listener) {

        // Same dismiss-then-notify pattern as the other two buttons; this one can only be reached
        // when wsLockName was non-null.
        btnWsLock.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null)
                listener.onClick(v);
        });
        return this;
    }

    public void showInCenter() {
        // Dismissing first means a dialog already on screen is closed and reopened instead of
        // being shown twice.
        dismiss();
        if (dialog != null)
            dialog.show();
    }

    public void setOndismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // With centre gravity, y is an offset from the centre, so -100 moves the window 100 pixels
        // off centre vertically.
        lp.y = -100;

        // Wrap-content sizing on the window lets the width set on the background in builder decide
        // the dialog's size.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dismiss();
        if (dialog != null)
            dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

}
