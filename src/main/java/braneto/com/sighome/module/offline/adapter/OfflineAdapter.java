/*
 * Binds the offline device list to item_device rows, reusing row views through a holder stored as
 * the view tag. Each row gets an icon picked first by authority ("0" owned, anything else shared)
 * and then by device type string and product id. It also gets a status area: a fixed set of
 * product ids shows an online/offline text, types 8, 10, 11 and 12 show nothing, and the rest show
 * an open-mode image. That image spins with a shared rotate animation when the device is auto-open
 * or matches openDevice.
 */
package braneto.com.sighome.module.offline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemDeviceBinding;
import braneto.com.sighome.greendao.Device;

public class OfflineAdapter extends BaseAdapter {
    private Context mContext;
    private List<Device> mDevicesList;
    /**
     * Loaded once in the constructor and shared by every row that starts it.
     */
    private Animation operatingAnim;
    /**
     * Device whose row should show the spinning auto-open image, matched by device id in getView.
     */
    private Device openDevice;

    /**
     * 构造函数
     *
     * @param mContext     上下文
     * @param mDevicesList 设备列表
     */
    public OfflineAdapter(Context mContext, List<Device> mDevicesList) {
        this.mDevicesList = mDevicesList;
        this.mContext = mContext;
        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
    }

    @Override
    public int getCount() {
        // The constructor keeps the caller's list reference, so the count follows that list's
        // current size.
        return mDevicesList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Device; rows are read straight from mDevicesList by
        // index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChildViewHodler hodler;
        // Recycling: a fresh row is inflated without a parent and its holder kept as the tag,
        // while a reused row gets its holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_device, null);
            hodler = new ChildViewHodler(view);
            view.setTag(hodler);
        } else {
            hodler = (ChildViewHodler) view.getTag();
        }

        Device device = mDevicesList.get(i);

        if (device.getAuthority().equals("0")) {
            // 只管理的设备图标类型
            switch (device.getDevicetype()) {
                case "7": {
                    // 锁
                    if (device.isGateban()) {
                        if (device.isNetGateban()) {
                            hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_net_gateban);
                        } else {
                            hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gateban);
                        }

                    } else if (device.isNetLock()) {
                        hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_netlock);
                    } else {
                        hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gatelock);
                    }
                }
                break;
                case "8": {
                    // 网关

                    if (device.getProductid().equals("SG1BPB")) {
                        hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_concentrator);
                    } else if (device.getProductid().equals("SG2BPB")) {
                        hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_concentrator);
                    } else {
                        hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_gateway);
                    }
                }
                break;
                case "10": {
                    // 电表
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_ammeter);
                }
                break;
                case "11": {
                    // 空开
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_condition);
                }
                break;
                case "12": {
                    // 水表
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_water);
                }
                break;
            }

        } else {
            // 共享的设备图标类型
            switch (device.getDevicetype()) {
                case "7": {
                    // 锁
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_share_lock);
                }
                break;
                case "8": {
                    // 网关
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_concentrator_share);
                }
                break;
                case "10": {
                    // 电表
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_share_ammeter);
                }
                break;
                case "12": {
                    // 水表
                    hodler.databinding.ivDeviceicon.setImageResource(R.mipmap.icon_grouplist_water_share);
                }
                break;
            }

        }

        hodler.databinding.tvDevicename.setText(device.getName());
        // These product ids show a text label instead of the status icon; the animation is cleared
        // so a recycled row that was spinning stops.
        if (device.getProductid().equals("SR4A01") || device.getProductid().equals("SR4A02") || device
                .getProductid().equals("SG3BRK") || device.getProductid().equals("SR4A10") || device
                .getProductid().equals("SA3BRK") || device.getProductid().equals("SR5D01")) {
            hodler.databinding.ivStatus.clearAnimation();
            hodler.databinding.ivStatus.setVisibility(View.INVISIBLE);

            hodler.databinding.tvOffline.setVisibility(View.VISIBLE);
            // Only "1" counts as online; any other value, including an empty one, shows the
            // offline text.
            if (!device.getOnline().equals("1")) {
                hodler.databinding.tvOffline.setText(mContext.getString(R.string.str_offline));
            } else {
                hodler.databinding.tvOffline.setText(mContext.getString(R.string.str_online));
            }

        } else {
            hodler.databinding.ivStatus.setVisibility(View.VISIBLE);
            hodler.databinding.tvOffline.setVisibility(View.INVISIBLE);

            // Types 8, 10, 11 and 12 hide the status icon as well, so only the remaining types
            // reach the auto-open logic.
            if (device.getDevicetype().equals("8") || device.getDevicetype().equals("10")
                    || device.getDevicetype().equals("11") || device.getDevicetype().equals("12")) {
                hodler.databinding.ivStatus.clearAnimation();
                hodler.databinding.ivStatus.setVisibility(View.INVISIBLE);
            } else {
                // The null check guards devices with no auto-open value, which then fall through
                // to the openDevice comparison.
                if ((device.getIs_auto_open() != null) && device.getIs_auto_open()
                        .equals("1")) {
                    hodler.databinding.ivStatus.setImageResource(R.mipmap.image_auto_open);
                    hodler.databinding.ivStatus.startAnimation(operatingAnim);
                } else {
                    if (openDevice != null && openDevice.getDeviceid()
                            .equals(device.getDeviceid())) {
                        hodler.databinding.ivStatus.setImageResource(R.mipmap.image_auto_open);
                        hodler.databinding.ivStatus.startAnimation(operatingAnim);
                    } else {
                        // Clearing the animation first keeps a recycled row from spinning while it
                        // shows the manual-open image.
                        hodler.databinding.ivStatus.clearAnimation();
                        hodler.databinding.ivStatus.setImageResource(R.mipmap.image_manual_open);
                    }
                }
            }
        }

        return view;
    }

    /**
     * Holds the binding created once per inflated row, so later getView calls skip the bind step.
     */
    private class ChildViewHodler {
        public ItemDeviceBinding databinding;

        public ChildViewHodler(View itemView) {
            databinding = DataBindingUtil.bind(itemView);
        }
    }
}
