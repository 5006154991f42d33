/*
 * Feeds a list widget with one row per portable key bean, plus a final "add new" row. getView
 * inflates a row or reuses one, binds it through the ItemBlekeyperiBinding kept in a ViewHolder
 * tag, and shows either the key layout or the add-new layout depending on position. Tapping a key
 * row opens PortableKeyActivity with that bean. Tapping the add-new row calls back into the
 * hosting BleKeyPeripheralActivity. The constructor keeps the caller's list reference rather than
 * a copy.
 */
package braneto.com.sighome.module.bleperipheral.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemBlekeyperiBinding;
import braneto.com.sighome.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.module.bleperipheral.BleKeyPeripheralActivity;
import braneto.com.sighome.module.bleperipheral.PortableKeyActivity;

public class BleKeyPeripheralAdapter extends BaseAdapter {
    private Context mContext;
    private List<PortkeyListResult.PortableKeyListBean> mPortableKeyList;

    public BleKeyPeripheralAdapter(Context context, List<PortkeyListResult.PortableKeyListBean> gateKeyList) {
        mContext = context;
        mPortableKeyList = gateKeyList;
    }

    @Override
    public int getCount() {
        // Adds one slot for the add-new row. With 3 keys the count is 4, and position 3 is the
        // add-new row; an empty list still yields 1. The list must be non-null.
        return mPortableKeyList.size() + 1;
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
        final PortkeyListResult.PortableKeyListBean keyEntryInfo;
        ViewHolder holder;
        // Rows are recycled, so each branch below sets both layouts' visibility and their
        // listeners again instead of relying on the inflated defaults.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_blekeyperi, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == mPortableKeyList.size()) {
            holder.databinding.layItem.setVisibility(View.GONE);
            holder.databinding.layAddnew.setVisibility(View.VISIBLE);
            holder.databinding.layAddnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a BleKeyPeripheralActivity host can add keys; with any other Context
                    // the tap does nothing.
                    if (mContext instanceof BleKeyPeripheralActivity) {
                        ((BleKeyPeripheralActivity) mContext).addNewKey();
                    }
                }
            });
        } else {
            holder.databinding.layItem.setVisibility(View.VISIBLE);
            holder.databinding.layAddnew.setVisibility(View.GONE);
            keyEntryInfo = mPortableKeyList.get(position);
            // Lost is checked before invalid, so a key flagged both ways shows the lost status.
            // Both of those are red and parsed as HTML; the normal status is plain text in the
            // resource colour.
            if (keyEntryInfo.isLost()) {
                holder.databinding.ivStatus.setText(Html.fromHtml(mContext.getString(R.string.str_status_losted)));
                holder.databinding.ivStatus.setTextColor(Color.RED);
            } else if (keyEntryInfo.isInvalid()) {
                holder.databinding.ivStatus.setText(Html.fromHtml(mContext.getString(R.string.str_ble_invalid)));
                holder.databinding.ivStatus.setTextColor(Color.RED);
            } else {
                holder.databinding.ivStatus.setText(mContext.getString(R.string.str_status_normal));
                holder.databinding.ivStatus.setTextColor(mContext.getResources().getColor(R.color.color_normal_use));
            }
            // Example with 3 keys: position 0 sets isFirst, position 2 sets isLast, and position 1
            // sets neither. With one key, both are true.
            holder.databinding.setIsFirst(position == 0);
            holder.databinding.setIsLast(position == mPortableKeyList.size() - 1);
            holder.databinding.tvKeyname.setText(keyEntryInfo.getName());
            holder.databinding.layItem.setOnClickListener(new ItemListener(position));
        }
        return convertView;
    }

    class ViewHolder {
        public ItemBlekeyperiBinding databinding;

        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }
    }

    /**
     * Looks up the key by position when clicked, not when bound, so the list must still hold that
     * index at click time. The bean is passed as a Serializable extra under "key".
     */
    class ItemListener implements View.OnClickListener {
        private int mPos;

        public ItemListener(int pos) {
            mPos = pos;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(mContext, PortableKeyActivity.class);
            intent.putExtra("key", (Serializable) mPortableKeyList.get(mPos));
            mContext.startActivity(intent);
        }
    }
}
