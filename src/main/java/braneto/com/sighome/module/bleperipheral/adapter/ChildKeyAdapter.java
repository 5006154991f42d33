/*
 * Lists a portable key's child keys, one row per DeviceListBean, using the item_gatebankey row
 * layout with its phone section hidden and the first-row flag cleared. Each row shows the key
 * name, with an HTML status suffix when the key is invalid or lost. Each row also has a delete
 * label. Its listener asks the hosting PortableKeyActivity to delete that child key by its MAC
 * value. The constructor keeps the caller's list reference, so the adapter reflects changes to
 * that list.
 */
package braneto.com.sighome.module.bleperipheral.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemGatebankeyBinding;
import braneto.com.sighome.http.model.entity.result.PortkeyChildkeyListResult;
import braneto.com.sighome.module.bleperipheral.PortableKeyActivity;
import braneto.com.sighome.widget.AlertDialog;

public class ChildKeyAdapter extends BaseAdapter {
    private Context mContext;
    private List<PortkeyChildkeyListResult.DeviceListBean> mChildKeyList;

    public ChildKeyAdapter(Context context, List<PortkeyChildkeyListResult.DeviceListBean> childKeyList) {
        mContext = context;
        mChildKeyList = childKeyList;
    }

    @Override
    public int getCount() {
        // Adds no extra rows: the count is exactly the list size, so an empty list shows nothing.
        return mChildKeyList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gatebankey, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row may carry settings from an earlier binding, so these fixed settings are
        // applied again on every call.
        holder.databinding.layPhone.setVisibility(View.GONE);
        holder.databinding.setIsFirst(false);

        /**
         * 失效
         */
        if (mChildKeyList.get(position).isInvalid()) {
            // Invalid is tested before lost, the reverse of the key list adapter, so a key that is
            // both gets the invalid suffix. The name and the status string are joined before HTML
            // parsing, so markup in either one is interpreted.
            holder.databinding.tvGatekeyName.setText(Html.fromHtml(mChildKeyList.get(position).getName() + mContext.getString(R
                    .string.str_status_invalided)));
        } else if (mChildKeyList.get(position).isLost()) {
            /**
             * 挂失
             */
            holder.databinding.tvGatekeyName.setText(Html.fromHtml(mChildKeyList.get(position).getName() + mContext.getString(R
                    .string.str_status_losted)));
        } else {
            // A normal key shows its bare name as plain text, with no HTML parsing.
            holder.databinding.tvGatekeyName.setText(mChildKeyList.get(position).getName());
        }

        // Each binding creates a new listener that holds the bean itself, so a tap acts on the key
        // this row showed when it was last bound.
        holder.databinding.tvDeleteName.setOnClickListener(new DeleteChildkeyListener(mChildKeyList.get(position)));
        holder.databinding.tvDeleteName.setText(mContext.getString(R.string.str_delete));
        return convertView;
    }

    /**
     * 显示删除子钥匙确认框
     */
    private void showDeleteDialog(PortkeyChildkeyListResult.DeviceListBean deviceListBean) {
        new AlertDialog(mContext).builder().setMsg(mContext.getResources().getString(R.string.str_delete_key_or_not)).setPositiveButton
                ("确认删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).showInCenter();
    }

    /**
     * Passes on only the held key's MAC value. Deletion goes ahead only when the Context is a
     * PortableKeyActivity; otherwise the tap does nothing.
     */
    public class DeleteChildkeyListener implements View.OnClickListener {
        private PortkeyChildkeyListResult.DeviceListBean mDeleteKey;

        public DeleteChildkeyListener(PortkeyChildkeyListResult.DeviceListBean key) {
            mDeleteKey = key;
        }

        @Override
        public void onClick(View v) {
            if (mContext instanceof PortableKeyActivity) {
                ((PortableKeyActivity) mContext).deleteChildKey(mDeleteKey.getMac());
            }
        }
    }

    class ViewHolder {
        public ItemGatebankeyBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }
    }
}
