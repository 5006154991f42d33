/*
 * Feeds a list view with one row per Device, each showing the device name, an icon chosen from the
 * device type string and an add button. The constructor keeps the caller's list and
 * AddDeviceListener. getView rebinds a recycled row through its ViewHolder, stores the row
 * position in the button's tag and gives the button the shared listener. On a press,
 * AddDeviceListener reads that tag back and passes the position to addOnClick, where it indexes
 * the same list given to the constructor.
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
import braneto.com.sighome.greendao.Device;

public class AddPlaceDeviceAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this with its argument, so that list must be non-null: getCount and
     * getView read it with no check.
     */
    private List<Device> deviceList = new ArrayList<>();
    private AddDeviceListener addListener;

    /**
     * Keeps the given list itself, so changes the caller makes to it show up the next time the
     * list view asks for rows.
     */
    public AddPlaceDeviceAdapter(Context mContext, List<Device> list, AddDeviceListener listener) {
        this.deviceList = list;
        this.addListener = listener;
        this.mContext = mContext;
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
        // The id is only the position, so it stays tied to a device only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once. Recycled rows carry their ViewHolder in the view
        // tag, so the binding is not looked up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_delete_place, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Device b = deviceList.get(position);
        holder.binding.tvName.setText(b.getName());
        // The label is written on every bind because the item_delete_place layout is shared with
        // rows that show a delete label on the same button.
        holder.binding.deletePlace.setText(R.string.str_add);
        holder.binding.deletePlace.setOnClickListener(addListener);
        // The tag must be reset on each bind, because the listener reads only this tag to learn
        // which device was chosen. For example, a view first shown at row 0 and reused at row 7
        // reports 7 after this line.
        holder.binding.deletePlace.setTag(position);
        // getDevicetype must be non-null here. A type string with no case leaves the icon view as
        // it was.
        switch (b.getDevicetype()) {
            // Type 7 converts the device with toNetDevice and checks it. Gateban devices get the
            // gateban image, other net locks get the net lock image, and the rest get the gate
            // lock image.
            case "7":
                //门锁
                if (b.toNetDevice().isGateban()) {
                    if (b.toNetDevice().isNetGateban()) {
                        holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_gateban);
                    } else {
                        holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_gateban);
                    }
                } else if (b.toNetDevice().isNetLock()) {
                    holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_net_lock);
                } else {
                    holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_gatelock);
                }
                break;
            case "8":
                //wifi猫
                holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_gateway);
                break;
            case "10":
                //电表
                holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_ammeter);
                break;
            case "12":
                //水表
                holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_water);
                break;
            case "11":
                //空调
                holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_condition);
                break;
            case "4":
                //wifi 联动传感器
                holder.binding.ivIcon.setImageResource(R.mipmap.image_roomlist_sensor_share);
                break;
        }
        return convertView;
    }

    /**
     * Turns a button click into a position. The cast expects the Integer tag that getView stored,
     * so attaching this to a view without that tag fails.
     */
    public static abstract class AddDeviceListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            addOnClick((int) v.getTag());
        }

        public abstract void addOnClick(int position);
    }

    /**
     * Holds the data binding of one inflated row, so rebinding reaches child views without looking
     * them up.
     */
    class ViewHolder {

        public ItemDeletePlaceBinding binding;

        public ViewHolder(View itemView) {
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
