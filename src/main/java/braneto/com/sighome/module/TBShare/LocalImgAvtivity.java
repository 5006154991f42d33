/*
 * Lists local images in a grid and returns the user's selection to the caller. onCreate takes a
 * fresh selection config, sets up the grid adapter and the selector options, then starts an
 * asynchronous media load. The loader's callback keeps the first folder's images and binds them
 * through setImageData, which also closes the loading dialog. Tapping an image opens
 * PicturePreviewActivity. The right-hand button returns the adapter's selected images with result
 * code 3 under "EventSubmitAddImage", and the back button closes without setting a result.
 */
package braneto.com.sighome.module.TBShare;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.observable.ImagesObservable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;

public class LocalImgAvtivity extends BaseActivity implements PictureImageGridAdapter.OnPhotoSelectChangedListener, View.OnClickListener {

    RecyclerView picture_recycler;
    ImageView tv_empty;
    private PictureSelectionConfig config;
    /**
     * A maximum of one item, paired with single selection mode, means the user picks a single
     * image.
     */
    private int maxSelectNum = 1;

    private LocalMediaLoader mediaLoader;
    /**
     * When false, setImageShowFormart passes selection mode 1 instead of 2.
     */
    private boolean cb_choose_mode = false;
    private boolean cb_preview_img = true;
    private boolean cb_preview_video = true;
    private boolean cb_preview_audio = true;
    private boolean cb_isCamera = false;
    private boolean cb_compress = true;
    private PictureImageGridAdapter adapter;
    private boolean cb_isGif = false;
    private boolean anim = false;
    /**
     * Restricts both the selector options and the media loader to images.
     */
    private int chooseMode = PictureMimeType.ofImage();
    private int compressMode = 1;

    /**
     * Both lists start empty and are replaced by the loader's results. images starts empty, so the
     * size check in the loader callback passes on the first load.
     */
    private List<LocalMediaFolder> foldersList = new ArrayList<>();
    private List<LocalMedia> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_imag);
        picture_recycler = (RecyclerView) findViewById(R.id.picture_recycler);
        tv_empty = (ImageView) findViewById(R.id.tv_empty);

        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.img_right).setOnClickListener(this);
        // The grid's column count is taken from this config instance.
        config = PictureSelectionConfig.getCleanInstance();
        int spanCount = config.imageSpanCount;
        picture_recycler.setLayoutManager(new GridLayoutManager(this, spanCount));

        if (adapter == null) {
            adapter = new PictureImageGridAdapter(this);
        }
        adapter.setConfig(config);

        picture_recycler.setAdapter(adapter);
        adapter.setOnPhotoSelectChangedListener(this);

        // This loading dialog is closed at the end of setImageData.
        showLoadingMessage("", true);
        setImageShowFormart();
        readLocalMedia();
    }

    @Override
    public void onChange(List<LocalMedia> selectImages) {

    }

    @Override
    public void onTakePhoto() {
    }

    @Override
    public void updateImageChooseStatus(boolean selected) {

    }

    /**
     * preview image and video
     *
     * @param position
     */
    @Override
    public void onPictureClick(LocalMedia media, int position) {
        // Previews the adapter's whole list and opens it at the tapped position.
        startPreview(adapter.getImages(), position);
    }

    /**
     * preview img
     *
     * @param previewImages
     * @param position
     */
    private void startPreview(List<LocalMedia> previewImages, int position) {
        // The full list is handed over through the shared ImagesObservable instance. Only the
        // current selection, the position and the config are put into the Intent.
        ImagesObservable.getInstance().saveLocalMedia(previewImages);
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        intent.putExtra("LoadVideoImage", (Serializable) adapter.getSelectedImages());
        intent.putExtra("LocadImagePosition", position);
        intent.putExtra("PictureSelectorConfig", config);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.img_right:
                List<LocalMedia> selectedImages = adapter.getSelectedImages();
                // The cast requires the adapter to return an ArrayList, otherwise it throws
                // ClassCastException.
                ArrayList<LocalMedia> selectedImageList = (ArrayList<LocalMedia>) selectedImages;
                Intent intent = new Intent();
                intent.putExtra("EventSubmitAddImage", selectedImageList);
                // Result code 3, together with the extra key, is what the calling screen must
                // check for to read the selection.
                setResult(3, intent);
                finish();
                break;
        }
    }

    /**
     * 初始化视频、图像、音频 选择器
     */
    private void setImageShowFormart() {
        PictureSelector.create(this).openGallery(chooseMode)
                .theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(cb_choose_mode ? 2 : 1)// 多选 or 单选
                .previewImage(cb_preview_img)// 是否可预览图片
                .previewVideo(cb_preview_video)// 是否可预览视频
                .enablePreviewAudio(cb_preview_audio) // 是否可播放音频
                .compressGrade(3)// 清晰度
                .isCamera(cb_isCamera)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(cb_compress)// 是否压缩
                .compressMode(compressMode)
                .isGif(cb_isGif);// 是否显示gif图片
    }


    private void readLocalMedia() {
        mediaLoader = new LocalMediaLoader(this, chooseMode, cb_isGif, 0L);
        mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                // Only the first folder is shown. Its images replace the held list only when the
                // folder has at least as many. For example, on the first load images holds 0
                // items, so a folder of 25 passes and is bound.
                if (folders.size() > 0) {
                    foldersList = folders;
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> localImg = folder.getImages();
                    Log.d("Test", "localImg" + localImg.size());
                    if (localImg.size() >= images.size()) {
                        images = localImg;
                        setImageData();
                    }

                } else {

                    // With no folders, the current list is bound, which starts out empty, so the
                    // empty-state image is shown.
                    setImageData();
                }
            }
        });
    }

    /**
     * 显示图片数据
     */

    private void setImageData() {

        // Restores check marks by comparing paths: each loaded image whose path equals a selected
        // image's path takes that image's checked flag. With 20 loaded images and 1 selected
        // image, this makes 20 comparisons.
        if (images != null && images.size() > 0) {

            for (LocalMedia im : images) {
                for (LocalMedia media : adapter.getSelectedImages()) {
                    String path1 = im.getPath();
                    String path = media.getPath();
                    if (path1.equals(path)) {
                        im.setChecked(media.isChecked());
                    }
                }
            }

            adapter.bindImagesData(images);
            tv_empty.setVisibility(View.GONE);

        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
        // The loading dialog is closed whether or not there are images.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
