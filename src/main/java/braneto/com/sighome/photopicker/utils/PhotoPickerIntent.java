/*
 * Intent preset to open the picker activity by class name in the caller's package, with setters
 * that store the picker options as extras.
 */
package braneto.com.sighome.photopicker.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 打开选图界面（braneto.com.sighome.photopicker.PhotoPickerActivity）的Intent，
 * 选中的图片路径以"SELECTED_PHOTOS"（ArrayList<String>）返回
 */
public class PhotoPickerIntent extends Intent {

    public static final String PICKER_ACTIVITY = "braneto.com.sighome.photopicker.PhotoPickerActivity";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public PhotoPickerIntent(Context packageContext) {
        // setClassName with a Context uses that context's package name, so the picker must be in
        // the same application.
        setClassName(packageContext, PICKER_ACTIVITY);
    }

    public void setPhotoCount(int photoCount) {
        // The picker reads this as its limit and finishes once this many distinct photos are
        // tapped.
        putExtra(EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(EXTRA_SHOW_GIF, showGif);
    }
}
