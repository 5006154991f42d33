/*
 * Shows one-time key records as item_once_key rows with a name, phone, validity range and code.
 * getView reuses views through a ViewHolder in each view's tag and fills them from the bean at
 * that position. Rows are display-only, with no click handling.
 */
package braneto.com.sighome.module.keyset.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemOnceKeyBinding;
import braneto.com.sighome.http.model.entity.result.QueryOnceKeyRecResult;

public class OnceRecordAdapter extends BaseAdapter {
    /**
     * The empty list set here is replaced by the constructor's argument, which is held by
     * reference.
     */
    private List<QueryOnceKeyRecResult.CodeListBean> list = new ArrayList<QueryOnceKeyRecResult.CodeListBean>();
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Context mContext;


    public OnceRecordAdapter(Context mContext, List<QueryOnceKeyRecResult.CodeListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view brings its holder; each field is set on every call so old values do not
        // stay.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_once_key, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QueryOnceKeyRecResult.CodeListBean bean = list.get(position);
        // A missing name shows the fixed label "陌生人" instead of a blank.
        if (!TextUtils.isEmpty(bean.getName())) {
            holder.binding.tvName.setText(bean.getName());
        } else {
            holder.binding.tvName.setText("陌生人");
        }
        holder.binding.tvPhone.setText(bean.getPhone());
        // Both times are parsed as seconds and multiplied by 1000 with no empty check, so an empty
        // or null time throws NumberFormatException. "0" prints the epoch in the device's time
        // zone.
        holder.binding.tvTime.setText("有效期:" + mFormat.format(new Date(Long.valueOf(bean.getValid_time().getBegin_time()) * 1000)) + " 至 " + mFormat.format(new Date(Long.valueOf(bean.getValid_time().getEnd_time()) * 1000)));
        holder.binding.tvNum.setText(bean.getCode());


        return convertView;
    }

    class ViewHolder {
        public ViewHolder(View view) {
            // Attaches the generated binding once per inflated row.
            binding = DataBindingUtil.bind(view);
        }

        public ItemOnceKeyBinding binding;
    }


}
