/*
 * Queries every image path from the external media store, newest first, and shows them as
 * thumbnails in a three-column grid. Tapped paths are collected. Each tap rewrites the activity
 * result with the selection so far, so leaving early still returns what was picked. Reaching the
 * maximum count finishes the activity.
 */
package braneto.com.sighome.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import braneto.com.sighome.photopicker.utils.PhotoPickerIntent;

/**
 * 选图界面：列出媒体库中的图片，点选后以"SELECTED_PHOTOS"返回其路径（最多MAX_COUNT张）
 */
public class PhotoPickerActivity extends Activity {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * Paths are kept in tap order. Duplicates are skipped, so tapping the same picture twice
     * counts once.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the limit is 9.
        final int maxCount = getIntent().getIntExtra(PhotoPickerIntent.EXTRA_MAX_COUNT, 9);
        final ArrayList<String> photos = new ArrayList<>();
        // Only the file path column is read, and the query runs on this thread before the grid is
        // built.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Resource id 0 is passed because getView is overridden and never inflates a layout.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, photos) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side: a 4000x3000 photo becomes 1000x750, a
                // sixteenth of the pixels.
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (!mSelected.contains(photos.get(position))) {
                mSelected.add(photos.get(position));
            }
            // A fresh copy goes into the result, so later taps do not change a list already handed
            // to the Intent.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, new ArrayList<>(mSelected)));
            // With maxCount 3, the third distinct tap finishes the activity. With 0 or less, the
            // first tap does.
            if (mSelected.size() >= maxCount) {
                finish();
            }
        });
        setContentView(grid);
    }
}
