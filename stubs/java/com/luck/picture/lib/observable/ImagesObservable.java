package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's ImagesObservable (com.luck.picture.lib; the served versions have
 * another API than the app calls): holds the list of pictures one screen hands to the next (the
 * grid to the preview), too long for an intent.
 */
public class ImagesObservable {

    private static ImagesObservable sInstance;

    private List<LocalMedia> mMedias = new ArrayList<>();

    private ImagesObservable() {
    }

    public static synchronized ImagesObservable getInstance() {
        if (sInstance == null) {
            sInstance = new ImagesObservable();
        }
        return sInstance;
    }

    public void saveLocalMedia(List<LocalMedia> list) {
        mMedias = list != null ? new ArrayList<>(list) : new ArrayList<LocalMedia>();
    }

    /**
     * The list last saved, as an ArrayList.
     */
    public List<LocalMedia> readLocalMedias() {
        return mMedias;
    }
}
