/*
 * Checks whether any device location provider is on, opens system settings pages, and, after a
 * permission is refused, shows a dialog whose confirm button jumps to this app's details page.
 * toPermission builds the dialog text through getPermissionName, which turns a manifest permission
 * into a Chinese display word. All methods are static and keep no state.
 */
package braneto.com.sighome.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限与位置服务
 */
public class PermissionUtils {

    /**
     * 位置服务（GPS或网络定位）是否开启
     */
    public static boolean getLocationStatus(Context context) {
        // getSystemService may yield null; location then counts as off instead of throwing.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Either provider is enough: GPS off with network location on still returns true.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 进入系统的位置服务设置
     */
    public static void goLocationSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * 用户拒绝了权限：提示并引导进入本应用的设置页手动开启
     */
    public static void toPermission(String permission, final Activity activity) {
        // A null or finishing activity gets no dialog, since showing a dialog needs a live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("缺少" + getPermissionName(permission) + "权限，请到设置中手动开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package:<app package>" data URI opens this app's own details page,
                        // where the user can grant the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    private static String getPermissionName(String permission) {
        // Fine and coarse location share one word, as do the read/write pairs; any permission not
        // listed, including null, falls through to the generic word.
        if (Manifest.permission.CAMERA.equals(permission)) {
            return "相机";
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return "位置";
        } else if (Manifest.permission.READ_CONTACTS.equals(permission)
                || Manifest.permission.WRITE_CONTACTS.equals(permission)) {
            return "通讯录";
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return "存储";
        } else if (Manifest.permission.READ_SMS.equals(permission)
                || Manifest.permission.RECEIVE_SMS.equals(permission)) {
            return "短信";
        }
        return "必要的";
    }
}
