/*
 * Feeds a ListView with one row per device in an upgrade status result. Each row shows the device
 * name, its result text, and a color chosen from its status code. getView recycles rows through a
 * ViewHolder kept in the view tag, so binding is looked up once per inflated row.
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
import braneto.com.sighome.databinding.ItemGatewayUpdateBinding;
import braneto.com.sighome.http.model.entity.result.DeviceRomoteUpStatusResult;

/**
 * 设备升级状态列表：设备名和升级结果
 */
public class GateWayUpdateAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private List<DeviceRomoteUpStatusResult.DevicesBean> mList;

    public GateWayUpdateAdapter(Context context, List<DeviceRomoteUpStatusResult.DevicesBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout parameters declared on the item root,
            // so the row uses the ListView defaults.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gateway_update, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeviceRomoteUpStatusResult.DevicesBean bean = mList.get(position);
        holder.databinding.tvName.setText(bean.getName());
        holder.databinding.tvStatus.setText(bean.getUpdateResult());
        // 成功绿色，等待和升级中灰色，其余按失败红色
        String status = bean.getStatus();
        int color;
        // UPDATE_LOAD_SUCCESS falls in the grey group, so only UPDATE_SUCCESSED is shown as
        // finished. Any status that is not among the four constants takes the red branch.
        if (status.equals(DeviceRomoteUpStatusResult.DevicesBean.UPDATE_SUCCESSED)) {
            color = R.color.color_normal_use;
        } else if (status.equals(DeviceRomoteUpStatusResult.DevicesBean.UPDATE_WAITING)
                || status.equals(DeviceRomoteUpStatusResult.DevicesBean.UPDATE_ING)
                || status.equals(DeviceRomoteUpStatusResult.DevicesBean.UPDATE_LOAD_SUCCESS)) {
            color = R.color.color_text_grey;
        } else {
            color = R.color.color_err_red;
        }
        // color holds a resource id, which is resolved to an actual color value here.
        holder.databinding.tvStatus.setTextColor(mContext.getResources().getColor(color));
        return convertView;
    }

    /**
     * Created only when a row is inflated, then reused through the tag so the binding is not
     * rebuilt while scrolling.
     */
    class ViewHolder {
        public ItemGatewayUpdateBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }
    }
}
