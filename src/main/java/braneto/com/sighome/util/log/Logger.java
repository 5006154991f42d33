/*
 * Logs debug and error messages, deriving the tag from a string or from the caller object's class.
 */
package braneto.com.sighome.util.log;

import android.util.Log;

/**
 * 日志输出，tag可以是字符串或调用者对象（取其类名）
 */
public class Logger {

    public static void d(Object tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void e(Object tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    private static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        // A null tag becomes "Logger"; an anonymous class instance yields an empty simple name.
        return tag == null ? "Logger" : tag.getClass().getSimpleName();
    }
}
