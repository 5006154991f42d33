package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib; the served versions have another
 * API than the app calls): one picture of the media store, by its file path, and whether it is
 * checked. It travels between screens as a Serializable extra.
 */
public class LocalMedia implements Serializable {

    private String path;
    private boolean isChecked;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
