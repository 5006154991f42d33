package com.luck.picture.lib.config;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector's PictureSelectionConfig (com.luck.picture.lib; the served versions
 * have another API than the app calls): the picker's options, one shared instance that
 * getCleanInstance() resets and PictureSelector.create(..).openGallery(..) fills in. It travels
 * between screens as a Serializable extra.
 */
public final class PictureSelectionConfig implements Serializable {

    private static PictureSelectionConfig sInstance;

    public int mimeType;
    public int themeStyleId;
    public int maxSelectNum;
    public int minSelectNum;
    public int imageSpanCount;
    /** 1 single, 2 multiple. */
    public int selectionMode;
    public boolean previewImage;
    public boolean previewVideo;
    public boolean enablePreviewAudio;
    public int compressGrade;
    public boolean isCamera;
    public boolean zoomAnim;
    public boolean compress;
    public int compressMode;
    public boolean isGif;

    private PictureSelectionConfig() {
    }

    /**
     * The shared instance with every option back at its default.
     */
    public static synchronized PictureSelectionConfig getCleanInstance() {
        if (sInstance == null) {
            sInstance = new PictureSelectionConfig();
        }
        sInstance.mimeType = PictureMimeType.ofImage();
        sInstance.themeStyleId = 0;
        sInstance.maxSelectNum = 9;
        sInstance.minSelectNum = 0;
        sInstance.imageSpanCount = 4;
        sInstance.selectionMode = 2;
        sInstance.previewImage = true;
        sInstance.previewVideo = true;
        sInstance.enablePreviewAudio = true;
        sInstance.compressGrade = 3;
        sInstance.isCamera = true;
        sInstance.zoomAnim = true;
        sInstance.compress = false;
        sInstance.compressMode = 1;
        sInstance.isGif = false;
        return sInstance;
    }
}
