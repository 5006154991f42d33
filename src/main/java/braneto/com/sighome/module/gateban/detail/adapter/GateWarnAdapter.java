/*
 * Shows a device's alarm records, each row showing either the alarm name or a recovered line,
 * depending on is_recover. Records with an empty alarm_id still take a row, but it is made
 * invisible and its texts are cleared, so it keeps its space in the list without showing anything.
 * Because rows are recycled, every bind sets the visibility of each toggled view explicitly rather
 * than relying on the layout defaults.
 */
package braneto.com.sighome.module.gateban.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemGatewarnBinding;
import braneto.com.sighome.http.model.entity.result.GetWarnRecordsResult;
import braneto.com.sighome.util.DateUtils;

public class GateWarnAdapter extends BaseAdapter {

    private Context mContext;

    private List<GetWarnRecordsResult.AlarmRecordsBean> mRecords;


    public GateWarnAdapter(Context context, List<GetWarnRecordsResult.AlarmRecordsBean> records) {
        this.mContext = context;
        mRecords = records;
    }

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public Object getItem(int i) {
        return mRecords.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        GetWarnRecordsResult.AlarmRecordsBean item = (GetWarnRecordsResult.AlarmRecordsBean) getItem(i);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gatewarn, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Only position 0 gets the first-row flag; no last-row flag is set here.
        holder.databinding.setIsFirst(i == 0);
        // Exactly one of the two text views is shown. Only "1" means recovered, e.g. "1" shows
        // tvRecover and hides tvWarnname, while null, "" or "0" do the reverse.
        if (!TextUtils.isEmpty(item.getIs_recover()) && item.getIs_recover().equals("1")) {
            holder.databinding.tvRecover.setVisibility(View.VISIBLE);
            holder.databinding.tvWarnname.setVisibility(View.GONE);
        } else {
            holder.databinding.tvWarnname.setVisibility(View.VISIBLE);
            holder.databinding.tvRecover.setVisibility(View.GONE);
        }
        // Records without an alarm id become blank, invisible rows. INVISIBLE rather than GONE
        // keeps their height, and the early return skips reading the time and type.
        if (TextUtils.isEmpty(item.getAlarm_id())) {
            convertView.setVisibility(View.INVISIBLE);
            holder.databinding.tvTime.setText("");
            holder.databinding.tvWarnname.setText("");
            holder.databinding.ivTimeTag.setVisibility(View.GONE);
            return convertView;
        } else {
            // Visibility is reset here because this view may last have been used for a blank row.
            convertView.setVisibility(View.VISIBLE);
            holder.databinding.ivTimeTag.setVisibility(View.VISIBLE);
            holder.databinding.tvTime.setText(DateUtils.times(item.getAlarm_time()));
        }
        // alarm_type must not be null here, since a switch on a null String throws
        // NullPointerException. Every branch, the default included, sets the same text: the alarm
        // info followed by a fixed suffix.
        switch (item.getAlarm_type()) {
            case "1":
                holder.databinding.tvRecover.setText(item.getAlarm_info() + "已恢复");
                break;
            case "2":
                holder.databinding.tvRecover.setText(item.getAlarm_info() + "已恢复");
                break;
            case "3":
                holder.databinding.tvRecover.setText(item.getAlarm_info() + "已恢复");
                break;
            case "4":
                holder.databinding.tvRecover.setText(item.getAlarm_info() + "已恢复");
                break;
            case "5":
                holder.databinding.tvRecover.setText(item.getAlarm_info() + "已恢复");
                break;
            case "6":
                holder.databinding.tvRecover.setText(item.getAlarm_info() + "已恢复");
                break;
            default:
                holder.databinding.tvRecover.setText(item.getAlarm_info() + "已恢复");
                break;
        }
        // The alarm name is set even when the row shows the recovered line, so both views hold
        // current text whichever one is visible.
        holder.databinding.tvWarnname.setText(item.getAlarm_info());
        return convertView;
    }


    class ViewHolder {
        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }

        public ItemGatewarnBinding databinding;
    }


}
