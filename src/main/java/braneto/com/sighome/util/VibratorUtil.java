/*
 * Vibrates the device once for the given number of milliseconds, doing nothing when the context or
 * the vibrator service is missing.
 */
package braneto.com.sighome.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    /**
     * 震动milliseconds毫秒
     */
    public static void vibrate(Context context, long milliseconds) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
