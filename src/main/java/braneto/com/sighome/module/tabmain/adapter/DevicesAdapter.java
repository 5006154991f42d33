/*
 * Turns a list of device beans into list rows showing an icon, the device name and an online or
 * open-mode status, and opens a device-specific detail screen when a row is tapped. Rows reuse
 * their views through a ViewHolder stored in the view tag, so getView must reset every widget
 * whose state depends on the item. The icon depends on the bean's authority ("0" picks one icon
 * set, any other value the shared set), on its devicetype, and for some types on the product id or
 * the gate flags. A tap builds an Intent carrying the bean under "extra_gateban" and starts it
 * only when a target class was chosen.
 */
package braneto.com.sighome.module.tabmain.adapter;

import android.content.Context;
import android.content.Intent;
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
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.module.aircondition.AirDetailsActivity;
import braneto.com.sighome.module.ammeter.AmmeterDetailsActivity;
import braneto.com.sighome.module.concentrator.ConDetailActivity;
import braneto.com.sighome.module.gateban.detail.GateBanActivity;
import braneto.com.sighome.module.gateban.detail.SluiceActivity;
import braneto.com.sighome.module.gatebankey.detail.GatebaKeyActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockManagerActivity;
import braneto.com.sighome.module.gatelock.detail.GateLockRenterActivity;
import braneto.com.sighome.module.gateway.detail.ManagerGatewayActivity;
import braneto.com.sighome.module.sensor.SensorDetailActivity;
import braneto.com.sighome.module.watermeter.activity.WaterDetailActivity;

public class DevicesAdapter extends BaseAdapter {

    /**
     * Held by reference and swapped by updateData. It may be null, which getCount treats as empty,
     * but getItem and getView index it directly.
     */
    private List<DevicesListResult.DevicesBean> mDevices;

    private Context mContext;

    /**
     * One rotation animation, loaded once and shared by every row that shows the auto-open icon;
     * the linear interpolator gives a constant spin speed.
     */
    private Animation operatingAnim;


    public DevicesAdapter(Context mContext, List<DevicesListResult.DevicesBean> mDevices) {

        this.mDevices = mDevices;
        this.mContext = mContext;

        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
    }

    /**
     * Replaces the list reference rather than copying it, then notifies the list view to rebind
     * the visible rows.
     */
    public void updateData(List<DevicesListResult.DevicesBean> mDevices) {
        this.mDevices = mDevices;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null == mDevices) {
            return 0;
        }
        return mDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not follow an item across updateData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder vh = null;

        // A fresh row is inflated and its binding kept in the tag. A recycled row reuses the
        // binding, so every field set below must be set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // getAuthority, getDevicetype, getOnline and getProductid are compared by calling equals
        // on the returned value, so they must not be null; only getIs_auto_open is null-checked.
        final DevicesListResult.DevicesBean item = mDevices.get(position);


        // Authority "0" takes the first icon set, and any other value takes the share set. For a
        // devicetype not listed, no image is set, so a recycled row keeps the icon it showed last.
        if (item.getAuthority().equals("0")) {
            switch (item.getDevicetype()) {
                case "10":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_ammeter);
                    break;
                case "7":
                    // Both gateban cases pick the same image; only non-gateban locks are split
                    // into net lock and plain gate lock.
                    if (item.isGateban()) {
                        if (item.isNetGateban()) {//互联网门禁
                            vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateban);
                        } else {
                            vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateban);
                        }
                    } else {
                        if (item.isNetLock()) {//互联网门锁标识
                            vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_net_lock);
                        } else {
                            vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gatelock);
                        }
                    }
                    break;
                case "11":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_condition);
                    break;
                case "4":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_sensor_share);
                    break;
                case "8":
                    // Within type "8", only product SG1BPB gets the concentrator icon; every other
                    // product shows the gateway icon.
                    if (item.getProductid().equals("SG1BPB")) {//集中器
                        vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_concentrator);

                    } else {//网关
                        vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_gateway);

                    }
                    break;
                case "12":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_water);
                    break;

            }
        } else {
            switch (item.getDevicetype()) {
                case "10":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_ammeter_share);
                    break;
                case "7":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_key_title);
                    break;
                case "11":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_condition);
                    break;
                case "4":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_sensor_share);
                    break;
                case "8":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_concentrator_share);
                    break;
                case "12":
                    vh.databinding.ivDeviceicon.setImageResource(R.mipmap.image_roomlist_water_share);
                    break;
                default:
                    break;
            }
        }


        vh.databinding.tvDevicename.setText(item.getName());

        // Any value other than "1" counts as offline. Offline rows hide the status icon, and type
        // "4" also hides the offline label.
        if (!item.getOnline().equals("1")) {
            vh.databinding.ivStatus.setVisibility(View.GONE);
            if (item.getDevicetype().equals("4")) {
                vh.databinding.tvOffline.setVisibility(View.GONE);
            } else {
                vh.databinding.tvOffline.setVisibility(View.VISIBLE);
            }

        } else {
            vh.databinding.ivStatus.setVisibility(View.VISIBLE);
            vh.databinding.tvOffline.setVisibility(View.GONE);

            // Online rows of types 8, 10, 11 and 12, and product SR4A10 of any type, show no
            // status icon. Example: an online type "7" lock with is_auto_open "1" gets the
            // spinning auto icon, while one with is_auto_open null or "0" gets the still manual
            // icon and the OpenGateLock click handler.
            if ((item.getDevicetype().equals("8") || item.getDevicetype().equals("10") || item.getDevicetype().equals("12") || item.getDevicetype().equals("11")) || item.getProductid().equals("SR4A10")) {
                vh.databinding.ivStatus.setVisibility(View.GONE);
            } else {
                //增加自动开闭门锁的标志
                if (item.getIs_auto_open() != null && item.getIs_auto_open().equals("1")) {
                    vh.databinding.ivStatus.setImageResource(R.mipmap.image_auto_open);
                    vh.databinding.ivStatus.startAnimation(operatingAnim);
                } else {
                    vh.databinding.ivStatus.setImageResource(R.mipmap.image_manual_open);
                    // Needed because a recycled row may still be running the shared animation from
                    // an auto-open item.
                    vh.databinding.ivStatus.clearAnimation();
                    vh.databinding.ivStatus.setOnClickListener(new OpenGateLock(item));
                }

            }
        }


        // A new listener is set on each bind and captures the current item, so a recycled row
        // opens the device it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (item.getDevicetype()) {
                    case "8":
                        // Type "8" routes by product id: SG1BPB goes to the concentrator screen,
                        // SG2BPB to the ammeter screen, and SR4A01 or SR5D01 to the gateway
                        // screen; any other product sets no class.
                        if (item.getProductid().equals("SG1BPB")) {//集中器
                            intent.putExtra("extra_gateban", item);
                            intent.setClass(mContext, ConDetailActivity.class);
                        } else if (item.getProductid().equals("SG2BPB")) {
                            intent.putExtra("extra_gateban", item);
                            intent.setClass(mContext, AmmeterDetailsActivity.class);
                        } else if (item.getProductid().equals("SR4A01") || item.getProductid().equals("SR5D01")) {
                            intent.putExtra("extra_gateban", item);
                            intent.setClass(mContext, ManagerGatewayActivity.class);
                        }

                        break;
                    case "7":
                        if (item.isGateban()) {
                            intent.putExtra("extra_gateban", item);
                            // SR4A10 goes to SluiceActivity before authority is checked. Authority
                            // "0" or "1" opens GateBanActivity, and any other value opens the key
                            // screen.
                            if (item.getProductid().equals("SR4A10")) {
                                intent.setClass(mContext, SluiceActivity.class);
                            } else if (item.getAuthority().equals("0")) { //管理员
                                intent.setClass(mContext, GateBanActivity.class);
                            } else if (item.getAuthority().equals("1")) {
                                intent.setClass(mContext, GateBanActivity.class);
                            } else {
                                intent.setClass(mContext, GatebaKeyActivity.class);
                            }
                        } else {
                            intent.putExtra("extra_gateban", item);

                            // Locks with authority "0" or "1" open the manager screen; any other
                            // value opens the renter screen.
                            if (item.getAuthority().equals("0")) { //管理员
                                intent.setClass(mContext, GateLockManagerActivity.class);

                            } else if (item.getAuthority().equals("1")) {
                                intent.setClass(mContext, GateLockManagerActivity.class);
                            } else {
                                intent.setClass(mContext, GateLockRenterActivity.class);
                            }
                        }
                        break;
                    case "11":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, AirDetailsActivity.class);
                        break;
                    case "4":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, SensorDetailActivity.class);
                        break;
                    case "10":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, AmmeterDetailsActivity.class);
                        break;
                    case "12":
                        intent.putExtra("extra_gateban", item);
                        intent.setClass(mContext, WaterDetailActivity.class);
                        break;
                }
                // With no class set, from an unlisted type or product, the component is null and
                // the tap does nothing. Example: type "8" with a product other than the four
                // above.
                if (intent.getComponent() != null) {
                    mContext.startActivity(intent);
                }


            }
        });

        return convertView;
    }


    /**
     * Click handler for the manual-open status icon, holding the bean of the row it was attached
     * to at bind time.
     */
    private class OpenGateLock implements View.OnClickListener {

        DevicesListResult.DevicesBean devicesBean;

        public OpenGateLock(DevicesListResult.DevicesBean item) {
            devicesBean = item;
        }

        @Override
        public void onClick(View view) {


        }
    }

    /**
     * 设备列表的viewholder
     */
    class ViewHolder {
        /**
         * Binding for one item_device row, created once per inflated view and reused with it.
         */
        public ItemDeviceBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }
    }

}
