package com.luck.picture.lib;

import android.app.Activity;

/**
 * Stand-in for PictureSelector's PictureSelector (com.luck.picture.lib; the served versions have
 * another API than the app calls): the entry that sets the picker's options. The picking screen is
 * the app's own (module.TBShare.LocalImgAvtivity), which reads them from PictureSelectionConfig.
 */
public final class PictureSelector {

    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    /**
     * Resets the shared PictureSelectionConfig for the given media type; the returned model sets the
     * other options on it.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mimeType);
    }
}
