/*
 * Keeps at most one small prompt dialog on screen for the whole app. Each show first closes the
 * current prompt. It then records whether the new one is a loading prompt, and for success or info
 * prompts it schedules a timed close on the main thread. dismissLoading lets loading callers close
 * only their own kind of prompt.
 */
package braneto.com.sighome.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import braneto.com.sighome.R;

/**
 * 全局唯一的提示框：成功/信息提示1.5秒后自动关闭，加载提示直到dismiss。
 * 同一时间只显示一个，新的提示会先关闭旧的。
 */
public class SimplePrompt {

    /**
     * Delay in milliseconds before success and info prompts close themselves.
     */
    private static final long AUTO_DISMISS_TIME = 1500;

    private static SimplePrompt mSimplePrompt;

    /**
     * Bound to the main looper, so the timed close runs on the UI thread whichever thread
     * scheduled it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SimplePromptDialog mDialog;
    /**
     * 当前提示框是否是加载提示
     */
    private boolean mLoading;

    private final Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private SimplePrompt() {
    }

    public static synchronized SimplePrompt getIntance() {
        if (mSimplePrompt == null) {
            mSimplePrompt = new SimplePrompt();
        }
        return mSimplePrompt;
    }

    /**
     * 成功提示，自动关闭
     */
    public void showSuccessMessage(Context context, String message) {
        SimplePromptDialog dialog = show(context, message, true);
        if (dialog != null) {
            dialog.setImage(R.mipmap.icon_parameter_success);
            // show() has already removed any pending close, so each prompt gets its full time. A
            // prompt shown 1.0 s after another closes at 2.5 s, not at 1.5 s.
            mHandler.postDelayed(mAutoDismiss, AUTO_DISMISS_TIME);
        }
    }

    /**
     * 文字提示，自动关闭
     */
    public void showInfoMessage(Context context, String message) {
        if (show(context, message, true) != null) {
            mHandler.postDelayed(mAutoDismiss, AUTO_DISMISS_TIME);
        }
    }

    /**
     * 加载提示，直到dismiss
     *
     * @param cancelable 返回键能否关闭
     */
    public void showLoadingMessage(Context context, String message, boolean cancelable) {
        SimplePromptDialog dialog = show(context, message, cancelable);
        if (dialog != null) {
            dialog.setImage(R.mipmap.icon_loading_big);
            dialog.startImageRotate();
            // Set only once the dialog exists; a failed show leaves it false because show() begins
            // with dismiss().
            mLoading = true;
        }
    }

    /**
     * 当前提示框关闭时的回调，只作用于当前这一个提示框
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        // With no current prompt the listener is dropped, so it must be set after the show call.
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }

    /**
     * 只在当前是加载提示时关闭它，成功/信息提示不受影响
     */
    public void dismissLoading() {
        if (mLoading) {
            dismiss();
        }
    }

    /**
     * 关闭当前提示框
     */
    public void dismiss() {
        // Removing the pending close stops an older timer from closing a later prompt.
        mLoading = false;
        mHandler.removeCallbacks(mAutoDismiss);
        SimplePromptDialog dialog = mDialog;
        // The field is cleared before dismissing, so the prompt state is reset even if dismiss
        // throws.
        mDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所在界面已经销毁
            }
        }
    }

    private SimplePromptDialog show(Context context, String message, boolean cancelable) {
        dismiss();
        // A null context or a finishing activity shows nothing. Callers then get null and skip the
        // icon and the timer.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        mDialog = SimplePromptDialog.createDialog(context);
        mDialog.setMessage(message);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        return mDialog;
    }
}
