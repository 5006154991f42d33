/*
 * Shows a swipeable full-screen preview of local media read from the shared ImagesObservable list,
 * starting at the page index passed in the intent. The intent also carries a selection list, which
 * the select button toggles by path for the current page and whose size drives the "完成" counter
 * label. onCreate wires the views, the adapter and a page listener that keeps the page counter,
 * the label and the select icon in step with the visible page. The done button, the back view, a
 * tap on the image and the system back key each finish with the same exit animation.
 */
package braneto.com.sighome.module.TBShare;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;

import java.util.ArrayList;

import braneto.com.sighome.BaseActivity;
import braneto.com.sighome.R;
import braneto.com.sighome.entity.ImageSelectEntity;
import braneto.com.sighome.widget.photo.PhotoView;

public class PicturePreviewActivity extends BaseActivity implements View.OnClickListener {

    View back_btn_layout;
    ViewPager viewpager_image;
    TextView choose_image;
    TextView choose_image_position;
    ImageView select_image;

    private PictureSelectionConfig config;
    private LocalImageAdapter localImageAdapter;
    /**
     * images is the full list being paged through; selectImages is the intent's selection list,
     * modified in place by the select button and possibly null.
     */
    private ArrayList<LocalMedia> images, selectImages;
    /**
     * Tracks the page last reported by the pager, starting from the intent position; it is the
     * value passed to ImageSelectEntity.
     */
    private int index;
    //当前选中图片
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_previewb);
        choose_image = (TextView) findViewById(R.id.choose_image);
        back_btn_layout = findViewById(R.id.view_back);
        choose_image_position = (TextView) findViewById(R.id.choose_image_position);
        select_image = (ImageView) findViewById(R.id.select_image);
        viewpager_image = (ViewPager) findViewById(R.id.viewpager_image);
        select_image.setOnClickListener(this);
        back_btn_layout.setOnClickListener(this);
        choose_image.setOnClickListener(this);
        // The intent may omit the selection extra, so selectImages can be null; later code checks
        // for null before touching it.
        selectImages = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("LoadVideoImage");
        images = (ArrayList<LocalMedia>) ImagesObservable.getInstance().readLocalMedias();
        position = getIntent().getIntExtra("LocadImagePosition", 0);
        config = (PictureSelectionConfig) getIntent().getSerializableExtra("PictureSelectorConfig");
        select_image.setVisibility(View.GONE);
        choose_image.setVisibility(View.VISIBLE);
        // Shows a one-based counter, e.g. position 0 of 5 images reads "1/5".
        choose_image_position.setText((position + 1) + "/" + images.size());
        if (selectImages != null && selectImages.size() > 0) {
            choose_image.setText("完成(" + selectImages.size() + ")");
        } else {
            choose_image.setText("完成");
        }
        index = position;
        localImageAdapter = new LocalImageAdapter();
        viewpager_image.setAdapter(localImageAdapter);
        // Setting the adapter before setCurrentItem lets the pager jump straight to the requested
        // page.
        viewpager_image.setCurrentItem(position);
        // Called directly because the page listener is added afterwards and does not fire for this
        // initial page.
        onImageChecked(position);
        viewpager_image.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                choose_image_position.setText((position + 1) + "/" + images.size());
                if (selectImages != null && selectImages.size() > 0) {
                    choose_image.setText("完成(" + selectImages.size() + ")");

                } else {
                    choose_image.setText("完成");
                }
                onImageChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 选中按钮状态切换
     */
    private void onImageChecked(int position) {
        if (images != null && images.size() > 0) {
            // Matching is by path, not object identity, so a copy of the same file in selectImages
            // still counts as selected.
            if (isSelected(images.get(position))) {
                select_image.setImageResource(R.mipmap.bt_xuanze_press);
            } else {
                select_image.setImageResource(R.mipmap.bt_xuanze);
            }
        } else {
            select_image.setImageResource(R.mipmap.bt_xuanze);
        }
    }


    public class LocalImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Each page is inflated fresh; destroyItem removes it again when the pager drops it.
            View view = View.inflate(PicturePreviewActivity.this, R.layout.picture_image_preview, null);
            PhotoView itemimage = (PhotoView) view.findViewById(R.id.previews_image);
            itemimage.enable();
            LocalMedia image = images.get(position);
            if (image != null) {
                final String path = image.getPath();
                String content = path;
                // The extension is found by taking the last "/" segment and then the text after
                // its final dot, e.g. "dir/a.b.gif" gives segment "a.b.gif", last dot at index 3,
                // extension "gif".
                String[] strings = content.split("/");
                String string = strings[strings.length - 1];
                char[] c = string.toCharArray();
                // If the name has no dot this stays 0, so the comparison uses the whole name minus
                // its first character.
                int lastSingIndex = 0;
                for (int i = 0; i < c.length; i++) {
                    if (c[i] == '.') {
                        lastSingIndex = i;
                    }
                }
                String imageZh = string.substring(lastSingIndex + 1, c.length);
                // The comparison is case-sensitive, so "GIF" takes the bitmap branch.
                if (imageZh.equals("gif")) {
                    Glide.with(PicturePreviewActivity.this)
                            .load(path)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder)
                            .into(itemimage);

                } else {
                    Glide.with(PicturePreviewActivity.this)
                            .load(path)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder)
                            .into(itemimage);
                }
            }
            container.addView(view, 0);
            // Tapping the zoomable image closes the preview just like the back button.
            itemimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(0, R.anim.a3);
                }
            });
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_image:
                finish();
                overridePendingTransition(0, R.anim.a3);
                break;
            case R.id.select_image:
                // Reads the pager's current item rather than the index field so the toggle applies
                // to the visible page.
                int index = viewpager_image.getCurrentItem();
                LocalMedia image = images.get(index);
                boolean is_select = isSelected(image);
                // isSelected returns false when selectImages is null, so this removal branch only
                // runs on a non-null list.
                if (is_select) {
                    //已选中删除该item
                    image.setChecked(false);
                    select_image.setImageResource(R.mipmap.bt_xuanze);
                    // Iterates backwards so removing an entry does not shift the entries still to
                    // be checked, which removes every entry with this path.
                    for (int k = selectImages.size() - 1; k >= 0; k--) {
                        if (selectImages.get(k).getPath().equals(image.getPath())) {
                            selectImages.remove(k);
                        }
                    }
                    if (selectImages.size() <= 0) {
                        choose_image.setText("完成");
                    } else {
                        choose_image.setText("完成( " + selectImages.size() + " )");
                    }
                } else {
                    // With no selection list, selecting the image does nothing: no icon change and
                    // no label update.
                    if (selectImages != null) {
                        selectImages.add(image);
                        image.setChecked(true);
                        select_image.setImageResource(R.mipmap.bt_xuanze_press);
                        choose_image.setText("完成( " + selectImages.size() + " )");

                    }
                }
                // this.index refers to the field updated by onPageSelected, not the local index
                // declared in this case.
                new ImageSelectEntity(this.index, selectImages);
                break;
            case R.id.view_back:
                finish();
                overridePendingTransition(0, R.anim.a3);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.a3);

    }

    /**
     * 判断当前图片是否选中
     */
    public boolean isSelected(LocalMedia image) {
        if (selectImages == null) {
            return false;
        }
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

}
