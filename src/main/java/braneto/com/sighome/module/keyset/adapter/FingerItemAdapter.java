/*
 * Renders fingerprint records as rows of the finger-number layout. Each row shows the finger name
 * and phone, a validity range or a permanent label, and either a checked checkbox or a status
 * text. Rows carry no click handlers. Views are recycled through a data-binding holder kept in
 * each row's tag, and stored epoch-second strings become minute-precision text through formatTime.
 */
package braneto.com.sighome.module.keyset.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.R;
import braneto.com.sighome.databinding.ItemFingernumBinding;
import braneto.com.sighome.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.http.model.entity.result.FingerRecordResult;

public class FingerItemAdapter extends BaseAdapter {

    private Activity mContext;

    private List<FingerRecordResult.FpListBean> mCodeList;
    private DevicesListResult.DevicesBean mCurrentDevice;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Holds the caller's list by reference; the device bean is kept but not read by any shown
     * method.
     */
    public FingerItemAdapter(Activity context, List<FingerRecordResult.FpListBean> pCodeGroupBeans
            , DevicesListResult.DevicesBean pDevice) {
        this.mCurrentDevice = pDevice;
        this.mContext = context;
        this.mCodeList = pCodeGroupBeans;
    }


    @Override
    public int getCount() {
        return mCodeList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflate and bind only when no recycled view is offered; otherwise reuse the holder
            // stored in the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fingernum,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.databinding.tvName.setText(mCodeList.get(position).getFinger_name() + "(" + mCodeList.get(position).getPhone() + ")");
        // The row shows a range if either bound is non-empty and not "0", since && groups before
        // ||. When both bounds are unset, the row shows the permanent label.
        if (!TextUtils.isEmpty(mCodeList.get(position).getValid_time().getBegin_time())
                && !mCodeList.get(position).getValid_time().getBegin_time().equals("0")
                || (!TextUtils.isEmpty(mCodeList.get(position).getValid_time().getEnd_time())
                && !mCodeList.get(position).getValid_time().getEnd_time().equals("0"))
                ) {
            holder.databinding.tvTime.setText("有效期:" + formatTime(mCodeList.get(position).getValid_time().getBegin_time())
                    + " 至 " + formatTime(mCodeList.get(position).getValid_time().getEnd_time()));

        } else {
            holder.databinding.tvTime.setText("有效期:" + "永久");
        }
        // tvStatus is set from is_success first, but the errCode check below runs afterwards and
        // decides its final visibility.
        if (TextUtils.isEmpty(mCodeList.get(position).getIs_success())){
            holder.databinding.tvStatus.setVisibility(View.GONE);
        }else {
            holder.databinding.tvStatus.setVisibility(View.VISIBLE);
            holder.databinding.tvStatus.setText(mCodeList.get(position).getIs_success());
        }

        // An errCode of 0 or 115 shows a checked checkbox and hides the status. Any other code
        // hides the checkbox and makes the status visible, overriding the GONE set just above.
        if (mCodeList.get(position).errCode == 0 || mCodeList.get(position).errCode == 115) {
            holder.databinding.cbSelect.setVisibility(View.VISIBLE);
            holder.databinding.cbSelect.setChecked(true);
            holder.databinding.tvStatus.setVisibility(View.GONE);
        } else {
            holder.databinding.cbSelect.setVisibility(View.GONE);
            holder.databinding.tvStatus.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Empty, null or "0" yields "". Otherwise seconds are scaled by 1000 to milliseconds before
     * formatting, and a non-numeric value throws NumberFormatException.
     */
    private String formatTime(String pTime) {
        if (TextUtils.isEmpty(pTime) || pTime.equals("0")) {
            return "";
        }
        return mFormat.format(new Date(Long.valueOf(pTime) * 1000));
    }



    class ViewHolder {
        public ItemFingernumBinding databinding;

        public ViewHolder(View view) {
            databinding = DataBindingUtil.bind(view);
        }
    }



}
