/*
 * Renders alarm records as list rows showing the device name, the formatted alarm time and the
 * alarm text. Recovered alarms get a different colour and a visible recover label. The adapter
 * reads the caller's list directly, so after changing that list the caller must call
 * notifyDataSetChanged to redraw.
 */
package braneto.com.sighome.module.tabmain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemWarnBinding;
import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;
import braneto.com.sighome.util.DateUtils;

public class WarnAdapter extends BaseAdapter {
    private Context context;
    private List<GetWarnRecordsResult.AlarmRecordsBean> records;

    public WarnAdapter(Context context, List<GetWarnRecordsResult.AlarmRecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetWarnRecordsResult.AlarmRecordsBean bean = (GetWarnRecordsResult.AlarmRecordsBean) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_warn, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Passes the row layout a binding variable that is true only for position 0, the top row.
        holder.databinding.setIsFirst(position == 0);

        holder.databinding.tvWarnDevicename.setText(bean.getName());
        // DateUtils.times turns the record's alarm_time into the text shown.
        holder.databinding.tvWarntime.setText(DateUtils.times(bean.getAlarm_time()));

        // A record counts as recovered only when is_recover is exactly "1"; null, empty or any
        // other value takes the else branch. Both branches set the name colour, the label
        // visibility and the content colour, so a recycled row never keeps the styling of the
        // record it showed before.
        if (!TextUtils.isEmpty(bean.getIs_recover()) && bean.getIs_recover().equals("1")) {
            holder.databinding.tvWarnDevicename.setTextColor(context.getResources().getColor(R.color.bgColor_overlay));
            holder.databinding.tvRecover.setVisibility(View.VISIBLE);
            holder.databinding.tvWarnContent.setTextColor(context.getResources().getColor(R.color.bgColor_overlay));
        } else {
            holder.databinding.tvWarnDevicename.setTextColor(context.getResources().getColor(R.color.color_text_grey));
            holder.databinding.tvRecover.setVisibility(View.GONE);
            holder.databinding.tvWarnContent.setTextColor(context.getResources().getColor(R.color.color_text_grey));
        }

        holder.databinding.tvWarnContent.setText(bean.getAlarm_info());
        // Marks the name view as selected on every row; a TextView with marquee ellipsizing
        // scrolls only while it is selected.
        holder.databinding.tvWarnDevicename.setSelected(true);

        return convertView;
    }

    class ViewHolder {
        public ItemWarnBinding databinding;

        public ViewHolder(View view) {
            this.databinding = DataBindingUtil.bind(view);
        }
    }
}
