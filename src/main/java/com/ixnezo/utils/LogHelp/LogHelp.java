/*
 * Writes debug messages under the tag "wukit", but only after SetAllDebugEnable(true); logging
 * stays off until then.
 */
package com.ixnezo.utils.LogHelp;

import android.util.Log;

/**
 * 调试日志开关
 */
public class LogHelp {
    private static final String TAG = "wukit";
    private static boolean sDebugEnable = false;

    public static void SetAllDebugEnable(boolean enable) {
        sDebugEnable = enable;
    }

    public static void logDebug(String msg) {
        if (sDebugEnable) {
            Log.d(TAG, msg);
        }
    }
}
