package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for PictureSelector's PictureFileUtils (com.luck.picture.lib; the served versions have
 * another API than the app calls).
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * The file the camera writes a new photo to: outputCameraPath when given, otherwise a new
     * IMG_yyyyMMdd_HHmmss.jpg in the app's pictures folder (type 1, images, is the only one the app
     * asks for).
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath) {
        if (!TextUtils.isEmpty(outputCameraPath)) {
            File file = new File(outputCameraPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            return file;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
