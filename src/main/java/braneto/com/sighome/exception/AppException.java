/*
 * Singleton uncaught-exception handler. It logs a crash, appends the time, thread name and stack
 * trace to crash.log in the app files directory, and then hands the exception to the default
 * handler that was present when the instance was built.
 */
package braneto.com.sighome.exception;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息追加到应用私有目录下的crash.log，再交给原来的默认处理器
 */
public class AppException implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "AppException";
    private static final String CRASH_FILE = "crash.log";

    private static AppException mInstance;

    private final Context mContext;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private AppException(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Captured at construction. If this instance were already the default at that moment it
        // would capture itself, and the != this check at dispatch stops that loop.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized AppException getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppException(context);
        }
        return mInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // Saved before delegating, since the default handler may end the process.
        saveCrashInfo(thread, ex);
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try {
            // The true flag opens the file in append mode, so earlier crashes are kept.
            PrintWriter writer = new PrintWriter(new FileWriter(new File(mContext.getFilesDir(), CRASH_FILE), true));
            try {
                writer.println(time + " " + thread.getName());
                ex.printStackTrace(writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "保存崩溃信息失败", e);
        }
    }
}
