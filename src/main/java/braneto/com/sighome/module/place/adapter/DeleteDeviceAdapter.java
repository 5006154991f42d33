/*
 * Lists the devices of one place from a QueryPlaceResult. Each row shows the name, a type icon and
 * a delete button. The constructor takes the device list straight from the result. getView tags
 * each button with its row position before attaching the shared DeleteDeviceListener. A press
 * reaches deleteOnClick as that position, which indexes the list returned by result.getDevices().
 */
package braneto.com.sighome.module.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemDeletePlaceBinding;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;

public class DeleteDeviceAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor overwrites this with result.getDevices(). That list must be non-null,
     * because getCount and getView read it directly.
     */
    private List<QueryPlaceResult.DevicesBean> deviceList = new ArrayList<>();
    private DeleteDeviceListener dListener;

    private QueryPlaceResult result;

    /**
     * result must be non-null, since getDevices is called on it right away.
     */
    public DeleteDeviceAdapter(Context mContext, QueryPlaceResult result, DeleteDeviceListener listener) {
        this.dListener = listener;
        this.mContext = mContext;
        this.result = result;
        this.deviceList = result.getDevices();
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows are inflated and bound once. Recycled rows bring their ViewHolder in the view
        // tag.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_delete_place, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QueryPlaceResult.DevicesBean b = deviceList.get(position);
        holder.binding.tvName.setText(b.getName());
        // The label is set on every bind because item_delete_place is shared with the add adapter,
        // which writes a different label into the same button.
        holder.binding.deletePlace.setText(R.string.str_delete);
        holder.binding.deletePlace.setOnClickListener(dListener);
        // The tag is reset on every bind, so a recycled view reports its current row. For example,
        // a view first used for row 3 and reused for row 0 makes deleteOnClick receive 0.
        holder.binding.deletePlace.setTag(position);
        // The device type must be non-null. Types with no case here, "4" among them, show no
        // icon.
        switch (b.getDevicetype()) {
            case "11":
                holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_condition);
                break;
            case "12":
                holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_water);
                break;
            case "10":
                holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_ammeter);
                break;
            case "8":
                holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_gateway);
                break;
            case "7":
                // Type 7 tests the product id first, so getProductid must be non-null for these
                // rows. "SL2D01" gets the gate lock image, other gateban devices get the gateban
                // image, and the rest get the net lock image.
                if (b.getProductid().equals("SL2D01")) {
                    holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_gatelock);
                } else {
                    if (b.isGateban()) {
                        if (b.isNetGateban()) {
                            holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_gateban);
                        } else {
                            holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_gateban);
                        }
                    } else {
                        holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_net_lock);
                    }

                }
                break;
            default:
                holder.binding.ivIcon.setImageDrawable(null);
                break;
        }
        return convertView;
    }

    /**
     * Turns a button click into the Integer position stored in its tag. Attaching it to an
     * untagged view fails on the cast.
     */
    public static abstract class DeleteDeviceListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            deleteOnClick((int) v.getTag());
        }

        public abstract void deleteOnClick(int position);
    }

    /**
     * Keeps the row's binding so recycled rows skip the lookup.
     */
    class ViewHolder {

        public ItemDeletePlaceBinding binding;

        public ViewHolder(View itemView) {
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
