/*
 * Reads the installed version name of the app that owns the given context from the package
 * manager, falling back to an empty string.
 */
package braneto.com.sighome.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidVersionCheckUtils {

    /**
     * 当前APP的版本名，取不到时返回""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
