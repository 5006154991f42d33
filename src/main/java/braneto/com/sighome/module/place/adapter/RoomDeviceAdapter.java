/*
 * Shows the devices of a room, each row with a type icon, the name and a status area. Both
 * constructors take the device list and load a rotate animation with a linear interpolator. That
 * one Animation instance is shared by every row that starts it. getView picks the icon from the
 * type and product id, then fills the status area by product id. Some products show online or
 * offline text, others show a spinning auto-open image or a manual-open image with a click
 * listener, and some types hide the image entirely.
 */
package braneto.com.sighome.module.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemDeviceBinding;
import braneto.com.sighome.http.model.entity.result.QueryPlaceResult;

public class RoomDeviceAdapter extends BaseAdapter {
    private Context mContext;
    private List<QueryPlaceResult.DevicesBean> devicesBean;
    private Animation operatingAnim;

    /**
     * result and its device list must be non-null, because the list is held directly and read
     * without checks.
     */
    public RoomDeviceAdapter(Context context, QueryPlaceResult result) {
        this.mContext = context;
        this.devicesBean = result.getDevices();
        // The linear interpolator keeps the rotation at a constant speed, with no easing at the
        // start of each turn.
        operatingAnim=  AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
    }

    /**
     * The raw List is assigned unchecked. Each element must be a QueryPlaceResult.DevicesBean, or
     * getView throws a ClassCastException when it reads that element.
     */
    public RoomDeviceAdapter(Context mContext, List devices) {
        this.mContext = mContext;
        this.devicesBean = devices;
        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
    }

    @Override
    public int getCount() {
        return devicesBean.size();
    }

    @Override
    public Object getItem(int position) {
        return devicesBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and bound once. Recycled rows bring their ViewHolder in the view
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QueryPlaceResult.DevicesBean b = devicesBean.get(position);
        // getDevicetype must be non-null. Types with no case leave the icon as the recycled row
        // had it.
        switch (b.getDevicetype()){
            case "12":
                //水表
                holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_water);
                break;
            case "10":
                //电表
                holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_ammeter);
                break;
            case "8":
                //wifi猫
                if(b.getProductid().equals("SR4A01") || b.getProductid().equals("SR5D01")){
                    holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateway);
                }else if(b.getProductid().equals("SG2BPB") || b.getProductid().equals("SG1BPB")){
                    holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_concentrator);
                }

                break;
            case "7":
                //门锁
                if(b.getProductid().equals("SL2D01")){
                    holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gatelock);
                }else{
                    if(b.isGateban()){
                        if(b.isNetGateban()){
                            holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateban);
                        }else{
                            holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateban);
                        }
                    }else{
                        holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_net_lock);
                    }

                }
                break;
            case "11":
                //空调
                holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_condition);
                break;
            case "4":
                //wifi 联动传感器
                holder.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_sensor_share);
                break;
        }

        holder.databinding.tvDevicename.setText(b.getName());

        // getProductid must be non-null for every row. The six product ids listed here take the
        // text status branch. In that branch the offline text reads online only when getOnline
        // equals "1", and any other value, such as "0", reads offline. getOnline must then be
        // non-null.
        if (b.getProductid().equals("SR4A01")|| b.getProductid().equals("SR4A02") ||
                b.getProductid().equals("SG3BRK")|| b.getProductid().equals("SR4A10") ||
                b.getProductid().equals("SA3BRK")|| b.getProductid().equals("SR5D01")) {
            // The animation is cleared because a recycled row may still carry the spinning
            // animation from an auto-open row.
            holder.databinding.ivStatus.clearAnimation();
            holder.databinding.ivStatus.setVisibility(View.INVISIBLE);
            holder.databinding.tvOffline.setVisibility(View.VISIBLE);
            if(!b.getOnline().equals("1")){
                holder.databinding.tvOffline.setText(mContext.getString(R.string.str_offline));
            }else{
                holder.databinding.tvOffline.setText(mContext.getString(R.string.str_online));
            }
        }else{
            // Other products show the status image and hide the text with GONE, so the text takes
            // no space.
            holder.databinding.ivStatus.setVisibility(View.VISIBLE);
            holder.databinding.tvOffline.setVisibility(View.GONE);
            // Types "8", "10", "11" and "4" hide the status image again, so for them neither the
            // status image nor the status text is shown.
            if (b.getDevicetype().equals("8") || b.getDevicetype().equals("10") ||
                    b.getDevicetype().equals("11")|| b.getDevicetype().equals("4")) {
                holder.databinding.ivStatus.setVisibility(View.GONE);
            } else {
                // A null is_auto_open counts as manual. For example, "1" gives the spinning
                // auto-open image, while null or "0" gives the manual-open image with its
                // animation stopped.
                if(b .getIs_auto_open()!=null && b.getIs_auto_open().equals("1")){
                    holder.databinding.ivStatus.setImageResource(R.mipmap.image_auto_open);
                    holder.databinding.ivStatus.startAnimation(operatingAnim);
                }else{
                    holder.databinding.ivStatus.setImageResource(R.mipmap.image_manual_open);
                    holder.databinding.ivStatus.clearAnimation();
                    // A new listener is made on each bind, so it holds this row's DevicesBean
                    // instead of one from the view's earlier position.
                    holder.databinding.ivStatus.setOnClickListener(new OpenGateLock(b));
                }
            }
        }

        return convertView;
    }

    /**
     * Holds the DevicesBean of the row whose manual-open status image it is attached to.
     */
    private class OpenGateLock implements View.OnClickListener{
        QueryPlaceResult.DevicesBean devicesBean;
        public OpenGateLock(QueryPlaceResult.DevicesBean b) {
           this.devicesBean = b;
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * Keeps the row's binding so rebinding reaches child views directly.
     */
    class ViewHolder {
        public ItemDeviceBinding databinding;
        public ViewHolder(View itemView) {
            databinding = DataBindingUtil.bind(itemView);
        }
    }
}
