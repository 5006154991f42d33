/*
 * Shows a device's door-open records, each row with the user name, the formatted open time and a
 * success or failure label. The first and last rows get flags in the binding so the layout can
 * style the ends of the list. Views are recycled through a ViewHolder kept in the view's tag.
 * AddMoreListener turns a click into a position read from the clicked view's tag; the adapter only
 * stores the listener it is given.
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

import braneto.com.sighome.BaseApplication;
import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemGatebanopenBinding;
import braneto.com.sighome.http.model.entity.result.GateOpenRecordsResult;

public class GateOpenHisAdapter extends BaseAdapter {

    private Context mContext;

    private List<GateOpenRecordsResult.OpenRecordsBean> mRecords;

    private AddMoreListener addListener;

    public GateOpenHisAdapter(Context context, List<GateOpenRecordsResult.OpenRecordsBean> records, AddMoreListener listener) {
        this.addListener = listener;
        this.mContext = context;
        mRecords = records;
    }

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike the key adapter, this returns the record bean, and getView relies on that when it
        // casts the result.
        return mRecords.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        GateOpenRecordsResult.OpenRecordsBean item = (GateOpenRecordsResult.OpenRecordsBean) getItem(i);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gatebanopen, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The flags are set on every bind because a recycled row may have been first or last
        // before, e.g. with 5 rows only position 0 is first and position 4 is last.
        holder.databinding.setIsFirst(i == 0 ? true : false);
        holder.databinding.setIsLast(i == getCount() - 1 ? true : false);
        holder.databinding.tvUsername.setText(item.getName());
        holder.databinding.tvTime.setText(item.getOpen_timeString());
        // Only a success value of exactly "0" shows the failure text; a null, empty or any other
        // value shows the success text.
        if(TextUtils.isEmpty(item.getSuccess())|| !item.getSuccess().equals("0")){
            holder.databinding.tvStatus.setText(BaseApplication.getInstance().getResources().getString(R.string.str_open_success));
        }else{
            holder.databinding.tvStatus.setText(BaseApplication.getInstance().getResources().getString(R.string.str_open_fail));
        }
        return convertView;
    }


    class ViewHolder {
        public ViewHolder(View v) {
            databinding = DataBindingUtil.bind(v);
        }

        public ItemGatebanopenBinding databinding;
    }


    /**
     * The clicked view's tag must hold an Integer position: the cast throws ClassCastException for
     * another type, and unboxing a null tag throws NullPointerException.
     */
    public static abstract class AddMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            addOnClick((int) v.getTag());
        }

        public abstract void addOnClick(int position);
    }
}
