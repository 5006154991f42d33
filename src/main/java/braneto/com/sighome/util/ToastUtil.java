/*
 * Shows a short-duration Toast with the given text on the given context.
 */
package braneto.com.sighome.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
