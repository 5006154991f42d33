/*
 * Feeds a list view with checkable device rows and keeps the checked positions in the static state
 * map, so checks survive row recycling. getView reads state to set each CheckBox, then attaches
 * the caller's AddDeviceListener and tags the box with its position. The listener, not the
 * adapter, writes state as the user checks and unchecks. A checked position is present in state
 * with the value true, and an unchecked one is absent. Because state is keyed by position, it
 * matches the devices only while the list keeps its order.
 */
package braneto.com.sighome.module.place.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemAddPlaceDeviceBinding;
import braneto.com.sighome.greendao.Device;

public class AddPlaceDeviceNewAdapter extends BaseAdapter {

    private Context mContext;
    private List<Device> deviceList = new ArrayList<>();
    private AddDeviceListener addListener;
    /**
     * Both pos and state are static, so every instance of this adapter shares them. A new instance
     * clears state.
     */
    private static int pos;
    /**
     * Only the presence of a key matters. getView treats any entry as checked and never reads the
     * Boolean value.
     */
    private static HashMap<Integer,Boolean> state = new HashMap<Integer,Boolean>();;
    /**
     * The list is kept by reference, so it must be non-null and should not change order while
     * positions are checked.
     */
    public AddPlaceDeviceNewAdapter(Context mContext, List<Device> list, AddDeviceListener listener) {
        this.deviceList = list;
        this.addListener = listener;
        this.mContext = mContext;
        state.clear();
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        // This records the last requested position in pos. The check listener keys state by the
        // row's tag position.
        pos =position;
        return this.deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setChecked(){

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.v("ConvertView", String.valueOf(position));
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_place_device, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is detached before setChecked so that restoring a recycled box does not
        // fire it with the previous row's tag. For example, a checked box from row 2 reused for
        // unchecked row 9 would otherwise remove 2 from state and call deleteOnClick(2).
        CheckBox cb = holder.binding.checkChoose;
        cb.setOnCheckedChangeListener(null);
        // state.get returns null for a position that was never checked or was unchecked, so
        // presence alone sets the box.
        cb.setChecked(state.get(position)!=null);
        Device b = deviceList.get(position);
        holder.binding.tvDevicename.setText(b.getName());
        holder.binding.checkChoose.setOnCheckedChangeListener(null);
        if(holder.binding.checkChoose.isChecked()){
            holder.binding.checkChoose.setChecked(true);
        }else{
            holder.binding.checkChoose.setChecked(false);
        }
        // The listener is attached again only after the box shows the stored state. Replacing the
        // tag makes later toggles report this row's position instead of the one the recycled view
        // had.
        holder.binding.checkChoose.setOnCheckedChangeListener(addListener);
        holder.binding.checkChoose.setTag(position);
        // Types with no case reach the default branch, which clears the icon so a recycled row
        // does not keep an earlier device's image.
        switch (b.getDevicetype()) {
            case "7":
                //门锁
                if (b.getProductid().equals("SL2D01")) {
                    holder.binding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gatelock);
                } else if (b.isGateban()) {
                    if (b.isNetGateban()) {
                        holder.binding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateban);
                    } else {
                        holder.binding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateban);
                    }
                } else {
                    holder.binding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_net_lock);
                }
                break;
            case "8":
                //wifi猫
                holder.binding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateway);
                break;
            case "10":
                //电表
                holder.binding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_ammeter);
                break;
            case "12":
                //水表
                holder.binding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_water);
                break;
            case "11":
                //空调
                holder.binding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_condition);
                break;
            default:
                holder.binding.ivDeviceicon.setImageDrawable(null);
                break;
        }
        return convertView;
    }

    /**
     * Checking calls addOnClick first and then stores the tag position in state. Unchecking removes
     * the tag position from state first and then calls deleteOnClick. The callbacks and state both
     * use the tag position.
     */
    public static abstract class AddDeviceListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton view, boolean checked) {
            // Both casts assume the listener is attached only to CheckBoxes whose tag getView set
            // to an Integer position.
            CheckBox cb = (CheckBox)view;
           if(checked){
               addOnClick( (int)cb.getTag());
               state.put((int)cb.getTag(), checked);
           }else{
               state.remove((int)cb.getTag());
               deleteOnClick((int)cb.getTag());
           }

        }

        public abstract void addOnClick(int position);
        public abstract void deleteOnClick(int position);
    }

    /**
     * Holds the row's data binding so recycled rows reuse it.
     */
    class ViewHolder {

        public ItemAddPlaceDeviceBinding binding;

        public ViewHolder(View itemView) {
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
