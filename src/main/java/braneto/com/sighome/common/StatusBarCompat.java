/*
 * Gives the status bar the app's button colour; a null activity is ignored.
 */
package braneto.com.sighome.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import braneto.com.sighome.R;

/**
 * 状态栏与标题栏同色
 */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be off and the window must draw bar backgrounds for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.color_btn));
    }
}
