/*
 * Shows a grid of local media: each cell loads its path with Glide and shows a check icon from
 * LocalMedia.isChecked. changeCheck keeps the selection in step in two places, the checked flag on
 * each item and the mSelectImages list. Tapping the check icon toggles selection. Tapping the
 * picture also toggles unless config.previewImage is set, in which case the listener gets
 * onPictureClick instead. setConfig must be called before any tap, because both click paths read
 * mConfig.
 */
package braneto.com.sighome.module.TBShare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.R;

/**
 * 本地图片宫格：点图片预览（config.previewImage）或勾选，右上角勾选；
 * 单选（selectionMode 1）时勾选新图片会取消原来的，多选最多maxSelectNum张
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<PictureImageGridAdapter.ViewHolder> {
    private Context mContext;
    private PictureSelectionConfig mConfig;
    private List<LocalMedia> mImages = new ArrayList<>();
    /**
     * Selected items in the order they were tapped; getSelectedImages returns this same list
     * object, so callers see later changes.
     */
    private ArrayList<LocalMedia> mSelectImages = new ArrayList<>();
    private OnPhotoSelectChangedListener mListener;

    public PictureImageGridAdapter(Context context) {
        mContext = context;
    }

    public void setConfig(PictureSelectionConfig config) {
        mConfig = config;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        mListener = listener;
    }

    public void bindImagesData(List<LocalMedia> images) {
        // Replaces the list reference without copying it, and does not touch mSelectImages, so
        // items that are already selected stay in the selection.
        mImages = images;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getImages() {
        return mImages;
    }

    public List<LocalMedia> getSelectedImages() {
        return mSelectImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.picture_image_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalMedia media = mImages.get(position);
        Glide.with(mContext)
                .load(media.getPath())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(holder.ivPicture);
        // The icon is set on every bind because recycled holders still carry the previous item's
        // state.
        holder.ivCheck.setImageResource(media.isChecked() ? R.mipmap.icon_selected : R.mipmap.icon_no_selected);
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCheck(media);
            }
        });
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfig.previewImage) {
                    if (mListener != null) {
                        // getAdapterPosition is read at click time, so it reflects where the item
                        // is now rather than where it was when bound.
                        mListener.onPictureClick(media, holder.getAdapterPosition());
                    }
                } else {
                    changeCheck(media);
                }
            }
        });
    }

    /**
     * Unchecking removes the item from the selection. Checking in selectionMode 1 first unchecks
     * and clears every earlier choice, so at most one item stays selected. In other modes,
     * checking is refused once the selection holds maxSelectNum items: with maxSelectNum 9 and 9
     * selected, a tenth tap returns before any change or callback.
     */
    private void changeCheck(LocalMedia media) {
        if (media.isChecked()) {
            media.setChecked(false);
            mSelectImages.remove(media);
        } else {
            if (mConfig.selectionMode == 1) {
                for (LocalMedia selected : mSelectImages) {
                    selected.setChecked(false);
                }
                mSelectImages.clear();
            } else if (mSelectImages.size() >= mConfig.maxSelectNum) {
                return;
            }
            media.setChecked(true);
            mSelectImages.add(media);
        }
        // A full refresh is needed because single mode may have unchecked items shown in other
        // cells.
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onChange(mSelectImages);
            // Passes true while at least one item is selected, for example to enable a confirm
            // button.
            mListener.updateImageChooseStatus(!mSelectImages.isEmpty());
        }
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        ImageView ivCheck;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * onChange and updateImageChooseStatus are fired after every accepted toggle; onPictureClick
     * is fired on picture taps in preview mode.
     */
    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void updateImageChooseStatus(boolean selected);

        void onPictureClick(LocalMedia media, int position);
    }
}
