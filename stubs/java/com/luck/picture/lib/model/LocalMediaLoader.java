package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's LocalMediaLoader (com.luck.picture.lib; the served versions have
 * another API than the app calls): reads the pictures of the media store off the main thread, newest
 * first and GIFs only when asked, and hands them back on the main thread as one folder holding all of
 * them (no folder when there is no picture). Only images are loaded, the one type the app picks.
 */
public class LocalMediaLoader {

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    private final Context mContext;
    private final int mType;
    private final boolean mIsGif;

    /**
     * videoMaxS limits videos, which the app never loads.
     */
    public LocalMediaLoader(Activity activity, int type, boolean isGif, long videoMaxS) {
        mContext = activity.getApplicationContext();
        mType = type;
        mIsGif = isGif;
    }

    public void loadAllMedia(final LocalMediaLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMediaFolder> folders = new ArrayList<>();
                List<LocalMedia> images = mType == PictureMimeType.ofImage() ? queryImages() : new ArrayList<LocalMedia>();
                if (!images.isEmpty()) {
                    folders.add(new LocalMediaFolder(images));
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadComplete(folders);
                    }
                });
            }
        }, "LocalMediaLoader").start();
    }

    private List<LocalMedia> queryImages() {
        List<LocalMedia> images = new ArrayList<>();
        String selection = MediaStore.Images.Media.SIZE + ">0";
        String[] args = null;
        if (!mIsGif) {
            selection += " AND " + MediaStore.Images.Media.MIME_TYPE + "!=?";
            args = new String[]{"image/gif"};
        }
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return images;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(new LocalMedia(path));
                }
            }
        } finally {
            cursor.close();
        }
        return images;
    }
}
