/*
 * Each call reads PowerbeeConfig.isDebug again, so changing that flag takes effect on the next
 * message.
 */
package sdk.utils;

import android.util.Log;

import sdk.base.PowerbeeConfig;

/**
 * 日志, printed only while PowerbeeConfig.isDebug is set.
 */
public class LogUtil {

    public static void w(String tag, String msg) {
        if (PowerbeeConfig.isDebug) {
            Log.w(tag, msg);
        }
    }

    public static void sysout(String tag, String msg) {
        if (PowerbeeConfig.isDebug) {
            // Standard output has no tag field, so the tag is put in front, as in "Tag: msg".
            System.out.println(tag + ": " + msg);
        }
    }
}
