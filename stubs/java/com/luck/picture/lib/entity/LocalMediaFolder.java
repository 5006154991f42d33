package com.luck.picture.lib.entity;

import java.util.List;

/**
 * Stand-in for PictureSelector's LocalMediaFolder (com.luck.picture.lib; the served versions have
 * another API than the app calls): a group of pictures found by LocalMediaLoader.
 */
public class LocalMediaFolder {

    private List<LocalMedia> images;
    private boolean isChecked;

    public LocalMediaFolder(List<LocalMedia> images) {
        this.images = images;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
