/*
 * Writes a debug line to logcat and appends the same line, stamped with millisecond time, to
 * log.txt in the data folder; calls are synchronized so lines from different threads don't
 * interleave in the file.
 */
package braneto.com.sighome.util.log;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import braneto.com.sighome.util.SdCardUtil;

/**
 * 蓝牙调试日志：输出到logcat并追加到数据目录下的log.txt
 */
public class LogUtil {

    private static final String LOG_FILE = "log.txt";

    public static synchronized void LogCatToFile(String tag, String msg) {
        Log.d(tag, msg);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        try {
            FileWriter writer = new FileWriter(SdCardUtil.getDataHome() + LOG_FILE, true);
            try {
                writer.write(time + " " + tag + ": " + msg + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // A write failure is only logged; the caller does not see it.
            Log.e(tag, "写日志文件失败", e);
        }
    }
}
