package braneto.com.sighome.gesture;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手势密码的保存与读取(本地 SharedPreferences)。
 */
public class LockPatternUtils {

    private static final String PREF_NAME = "gesture_lock";
    private static final String KEY_LOGIN = "gesture_login";

    private static SharedPreferences getPreferences(Context context) {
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
        getPreferences(context).edit().putString(key, pattern).commit();
    }

    /**
     * 记录是否用手势登录
     */
    public static void setLogin(Context context, boolean login) {
        getPreferences(context).edit().putBoolean(KEY_LOGIN, login).commit();
    }
}
