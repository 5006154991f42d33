/*
 * Saves and reads gesture patterns as strings in a private SharedPreferences file named
 * gesture_lock, one entry per caller-supplied key. A missing entry reads back as "". Turning
 * gesture login on or off is not stored here; it is forwarded to BaseApplication.
 */
package braneto.com.sighome.gesture;

import android.content.Context;
import android.content.SharedPreferences;

import braneto.com.sighome.BaseApplication;

/**
 * 手势密码的保存与读取(本地 SharedPreferences)。
 */
public class LockPatternUtils {

    private static final String PREF_NAME = "gesture_lock";

    private static SharedPreferences getPreferences(Context context) {
        // Uses the application context so every caller reaches the same preferences file without
        // holding on to an Activity.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取保存的手势，没有时返回空串
     */
    public static String getLockPattern(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * 保存手势，传空串即清除
     */
    public static void saveLockPattern(Context context, String key, String pattern) {
        // commit writes synchronously, so a getLockPattern call right after this one already sees
        // the new value.
        getPreferences(context).edit().putString(key, pattern).commit();
    }

    /**
     * 开启/关闭手势登录，即 BaseApplication 的手势开关(启动页据此决定是否验证手势)
     */
    public static void setLogin(Context context, boolean login) {
        BaseApplication.getInstance().setGesture(login);
    }
}
