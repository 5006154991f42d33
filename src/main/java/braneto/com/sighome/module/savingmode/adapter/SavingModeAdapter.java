/*
 * Renders the saving-mode rows for a ListView, showing each item's mode and suggestion text. The
 * row at index selected gets a checked image and a gray background, and a selected value of -1
 * marks no row. The owner writes selected and calls notifyDataSetChanged to move the mark. Row
 * views are recycled through a ViewHolder kept in the view's tag.
 */
package braneto.com.sighome.module.savingmode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemSavingModeBinding;
import braneto.com.sighome.module.savingmode.entity.SavingModeItem;

public class SavingModeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is held by reference, so changes the owner makes to it appear on the next redraw.
     */
    private List<SavingModeItem> mList;

    public int selected = -1;

    public SavingModeAdapter(Context myContext, List<SavingModeItem> list) {
        this.mContext = myContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contextView, ViewGroup parent) {
        ViewHolder holder = null;
        if (contextView == null) {
            contextView = LayoutInflater.from(mContext).inflate(R.layout.item_saving_mode, null);
            holder = new ViewHolder(contextView);
            contextView.setTag(holder);
        } else {
            holder = (ViewHolder) contextView.getTag();
        }
        ViewGroup vg = (ViewGroup) contextView;
        // Blocking child focus keeps row taps going to the ListView's item click listener.
        vg.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        holder.databinding.tvMode.setText(mList.get(position).mode);
        holder.databinding.tvModeSuggest.setText(mList.get(position).modeSuggest);
        // Both branches set the image and the background because a recycled view may still carry
        // the previous row's look.
        if (selected == position) {
            holder.databinding.rbSelect.setImageResource(R.mipmap.image_jzq_selected);
            contextView.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));
        } else {
            holder.databinding.rbSelect.setImageResource(R.mipmap.image_jzq_normal);
            contextView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return contextView;
    }

    class ViewHolder{
        public ItemSavingModeBinding databinding;
        public ViewHolder(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }

    /**
     * 选择事件
     */
    class SelectOnclickListener implements View.OnClickListener {

        private int mPos;

        public SelectOnclickListener(int p) {
            this.mPos = p;
        }

        @Override
        public void onClick(View v) {
            // Moves the mark directly on click, with no server round trip.
            selected = mPos;
            notifyDataSetChanged();
        }

    }


}
