/*
 * Supplies rows for a device list, each showing an icon chosen from the device's authority and
 * type, plus the device name. Rows are recycled through a ViewHolder kept in the view tag, which
 * holds the row's data binding. The adapter keeps the list reference it was given and reads it on
 * every call, so later changes to that list show up once the adapter is told to refresh.
 */
package braneto.com.sighome.module.gateway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemGatewayDeviceBinding;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;

public class GatewayDevicesAdapter extends BaseAdapter {

    /**
     * Read directly by getCount, getItem and getView; it must not be null, or getCount throws.
     */
    private List<DevicesListResult.DevicesBean> mDevices;//设备列表
    private Context mContext;

    public GatewayDevicesAdapter(Context context, List<DevicesListResult.DevicesBean> Devices) {
        this.mDevices = Devices;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public Object getItem(int i) {
        return mDevices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids do not stay with a device when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout_* attributes on the XML root
            // are not applied; the holder is stored in the tag so recycled rows skip inflation and
            // binding.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gateway_device, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DevicesListResult.DevicesBean devicesBean = mDevices.get(i);
        // Authority "0" picks the icon by device type; any other authority, including null, gets
        // the key icon.
        if ("0".equals(devicesBean.getAuthority())) {
            // getDevicetype() must not be null here, because a switch on a null String throws a
            // NullPointerException.
            switch (devicesBean.getDevicetype()) {    //'7':门锁/门禁，'8':网关，'10':电表，'11':智能家居
                case "8":
                    holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateway);
                    break;
                case "7":
                    // Type "7" is split by checks in this order: net lock, then gate-ban (net or
                    // plain), else the gate-lock icon. A device flagged as both net lock and
                    // gate-ban therefore shows the net lock icon.
                    if (devicesBean.isNetLock()) {
                        holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_net_lock);
                    } else if (devicesBean.isGateban()) {
                        if (devicesBean.isNetGateban())
                            holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_net_gateban);
                        else
                            holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateban);
                    } else
                        holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gatelock);
                    break;
                case "10":
                    holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_ammeter);
                    break;
                case "11":
                    holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_condition);
                    break;
                // Unknown types get the layout's default gateway icon here.
                default:
                    holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateway);
                    break;
            }
        } else
            holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_key_title);
        holder.databinding.tvDevicename.setText(devicesBean.getName());//设置名称
        // isFirst is true only for position 0. It is recomputed on every bind, so a recycled row
        // does not keep an old value.
        holder.databinding.setIsFirst(i == 0);
        return convertView;
    }

    /* 利用ViewHolder缓存View*/
    class ViewHolder {
        /**
         * Created once per inflated row by DataBindingUtil.bind, then reused each time the row is
         * recycled.
         */
        public ItemGatewayDeviceBinding databinding;

        public ViewHolder(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }
}
