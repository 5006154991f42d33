/*
 * A single-choice list adapter over concentrator devices that shows each name with a selected or
 * normal icon. The public field selected holds the chosen position. A tap on any row stores that
 * row's position and redraws the list, so only one row shows the selected icon.
 */
package braneto.com.sighome.module.bind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemPlcBinding;
import braneto.com.sighome.greendao.Device;

/**
 * 选择集中器：单选，selected为选中项在列表中的位置（默认第一个）
 */
public class PLCChooseAdapter extends BaseAdapter {
    private Context mContext;
    private List<Device> mDeviceList;
    /**
     * Starts at 0, so the first row shows as selected before any tap; with an empty list, no row
     * matches.
     */
    public int selected;

    public PLCChooseAdapter(Context context, List<Device> deviceList) {
        mContext = context;
        mDeviceList = deviceList;
    }

    @Override
    public int getCount() {
        return mDeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, then reused through the tag on later calls.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plc, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.databinding.tvName.setText(mDeviceList.get(position).getName());
        holder.databinding.ivSelect.setImageResource(position == selected ? R.mipmap.image_jzq_selected : R.mipmap.image_jzq_normal);
        // The listener is replaced on every bind, so a recycled view stores its current position
        // rather than the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        public ItemPlcBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }
    }
}
