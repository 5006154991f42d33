/*
 * Each setter writes one option into the shared config taken at construction and returns the same
 * model; the library's model also has forResult, which opens its picker screen, and this stub has
 * no counterpart for it.
 */
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureSelectionConfig;

/**
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib; the served versions
 * have another API than the app calls): each call writes one option into the shared
 * PictureSelectionConfig.
 */
public class PictureSelectionModel {

    private final PictureSelectionConfig mConfig;

    PictureSelectionModel(int mimeType) {
        mConfig = PictureSelectionConfig.getCleanInstance();
        mConfig.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        mConfig.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mConfig.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mConfig.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mConfig.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        mConfig.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        mConfig.previewVideo = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        mConfig.enablePreviewAudio = enable;
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        mConfig.compressGrade = compressGrade;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        mConfig.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        mConfig.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mConfig.compress = compress;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        mConfig.compressMode = compressMode;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        mConfig.isGif = isGif;
        return this;
    }
}
